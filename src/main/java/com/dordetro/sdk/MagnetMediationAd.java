/*
 * Adapts the Magnet banner to a mediation chain. loadAd initialises the SDK, creates a banner,
 * registers itself as the banner's load listener and loads the ad unit id stored in
 * MagnetMediationBuilder into the given ViewGroup. Results reach the mediation listener under the
 * provider name "magnet".
 */
package com.dordetro.sdk;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class MagnetMediationAd implements IMagnetMediationAdParent, MagnetAdLoadListener {

    private Context context;

    private IMagnetMediationAdListener listener;

    private ViewGroup viewGroup;

    @Override
    public void loadAd(IMagnetMediationAdListener listener, Context context, ViewGroup viewGroup) {

        this.listener = listener;
        this.viewGroup = viewGroup;

        this.context = context;
        try {
            MagnetSDK.initialize(context);
            MagnetMobileBannerAd magnetMobileBannerAd = MagnetMobileBannerAd.create(context);
            magnetMobileBannerAd.setAdLoadListener(this);
            magnetMobileBannerAd.load(MagnetMediationBuilder.adUnitId, viewGroup);
        } catch (Exception ex) {
            Log.e("Error Magnet Mediations", ex.toString());
            listener.onError("magnet", ex.toString());
        }
    }

    @Override
    public void onFail(int errorCode, String message) {
        Log.e("Magnet Mediations", message);
        listener.onError("magnet", message);
    }

    @Override
    public void onReceive() {
        listener.onLoad("magnet");
    }

    @Override
    public void onPreload(int i, String s) {

    }

}
