/*
 * Requests a banner impression and places its first step in the caller's ViewGroup. The request
 * callback comes on AdRequest's worker thread, so a success moves to the main thread before
 * touching views. Errors reach the listener directly on the worker thread.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A banner shown in the app's ViewGroup.
 */
public class MagnetMobileBannerAd {
    private final Context context;
    /**
     * Read when the answer arrives, so a listener set after load but before the response is still
     * used.
     */
    private MagnetAdLoadListener adLoadListener = null;

    private MagnetMobileBannerAd(Context context) {
        this.context = context;
    }

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd(context);
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        adLoadListener = listener;
    }

    /**
     * Shows step "0" in the ViewGroup on the main thread, then calls onReceive; on failure, onFail
     * for each error.
     */
    public void load(String adUnitId, final ViewGroup viewGroup) {
        // Width, height and count are sent as 0, and preload as false.
        new AdRequest().request(MagnetStepType.Banner, adUnitId, context, new AdRequestCallback() {
            @Override
            public void onResponse(final ImpressionDetail impression) {
                AppFileManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Step "0" is the first step; showStep gets no callback here.
                        ImpressionManager.INSTANCE.showStep(viewGroup, null, impression, "0", context);
                        if (adLoadListener != null) {
                            adLoadListener.onReceive();
                        }
                    }
                });
            }

            @Override
            public void onError(MagnetErrors errors) {
                // onFail runs on the worker thread, once per error, and not at all when the list
                // is empty.
                if (adLoadListener != null) {
                    for (Errors err : errors.getErrors()) {
                        adLoadListener.onFail(err.getCode(), err.getMessage());
                    }
                }
            }
        }, 0, 0, 0, false);
    }
}
