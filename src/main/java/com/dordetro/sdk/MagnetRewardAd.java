/*
 * Loads a reward impression and opens its first step full screen. It uses the same request flow as
 * the banner, but showStep gets no ViewGroup, so it takes the full-screen path. Errors from the
 * request and from elsewhere both go through dispatchErrors, which getCurrent makes reachable
 * without holding the ad.
 */
package com.dordetro.sdk;

import android.content.Context;

/**
 * A full-screen reward ad. The one created last is the current one, which hears when the user
 * closes it early.
 */
public class MagnetRewardAd {
    /**
     * Each call to create replaces it, so earlier ads no longer hear dispatched errors.
     */
    private static MagnetRewardAd current = null;

    private final Context context;
    private MagnetAdLoadListener adLoadListener = null;

    private MagnetRewardAd(Context context) {
        this.context = context;
    }

    public static MagnetRewardAd create(Context context) {
        current = new MagnetRewardAd(context);
        return current;
    }

    public static MagnetRewardAd getCurrent() {
        return current;
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        adLoadListener = listener;
    }

    /**
     * Opens step "0" full screen on the main thread, then calls onReceive; on failure,
     * dispatchErrors.
     */
    public void load(String adUnitId) {
        new AdRequest().request(MagnetStepType.Reward, adUnitId, context, new AdRequestCallback() {
            @Override
            public void onResponse(final ImpressionDetail impression) {
                AppFileManager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null ViewGroup selects the full-screen path. onReceive fires even when
                        // SessionManager refused because another ad was open.
                        ImpressionManager.INSTANCE.showStep(null, null, impression, "0", context);
                        if (adLoadListener != null) {
                            adLoadListener.onReceive();
                        }
                    }
                });
            }

            @Override
            public void onError(MagnetErrors errors) {
                // Runs on AdRequest's worker thread.
                dispatchErrors(errors);
            }
        }, 0, 0, 0, false);
    }

    /**
     * Calls onFail once for each error.
     */
    public void dispatchErrors(MagnetErrors errors) {
        if (adLoadListener != null) {
            for (Errors err : errors.getErrors()) {
                adLoadListener.onFail(err.getCode(), err.getMessage());
            }
        }
    }
}
