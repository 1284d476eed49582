/*
 * Passes a native request's outcome on to MagnetSimpleNative's own handlers; it holds no state.
 */
package com.dordetro.sdk;

/**
 * Hands the answer to a native ad's request to that ad.
 */
public enum NativeAdManager {
    INSTANCE;

    void onResponse(MagnetSimpleNative magnetNative, ImpressionDetail impression) {
        magnetNative.adAvilableProcess(impression);
    }

    void onError(MagnetSimpleNative magnetNative, MagnetErrors errors) {
        magnetNative.adFailedProcess(errors);
    }
}
