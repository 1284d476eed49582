/*
 * Adapts AdRequestCallback to NativeAdManager, tying one native ad to the request so the answer
 * reaches that ad. Both methods run on AdRequest's worker thread, and nothing here moves to
 * another thread.
 */
package com.dordetro.sdk;

/**
 * Passes the answer to a native ad's request to the manager.
 */
public class NativeLoadCallback implements AdRequestCallback {
    private final NativeAdManager manager;
    private final MagnetSimpleNative magnetNative;

    public NativeLoadCallback(NativeAdManager manager, MagnetSimpleNative magnetNative) {
        this.manager = manager;
        this.magnetNative = magnetNative;
    }

    @Override
    public void onResponse(ImpressionDetail impression) {
        manager.onResponse(magnetNative, impression);
    }

    @Override
    public void onError(MagnetErrors errors) {
        manager.onError(magnetNative, errors);
    }
}
