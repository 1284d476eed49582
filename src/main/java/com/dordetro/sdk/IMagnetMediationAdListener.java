/*
 * A callback pair through which a mediation provider reports loading or failure.
 */
package com.dordetro.sdk;

/**
 * What a mediation caller hears, each call naming the provider.
 */
public interface IMagnetMediationAdListener {
    void onLoad(String provider);

    void onError(String code, String errorMsg);
}
