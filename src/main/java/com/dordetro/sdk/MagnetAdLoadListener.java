/*
 * Load results for the app; onFail may be called once for each error.
 */
package com.dordetro.sdk;

/**
 * What an app hears from an ad it loads.
 */
public interface MagnetAdLoadListener {
    void onReceive();

    void onFail(int errorCode, String message);

    void onPreload(int i, String s);
}
