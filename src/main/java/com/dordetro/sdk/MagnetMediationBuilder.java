package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Tries the ad parents in list order until one loads. The list, the index and adUnitId are static,
 * so every builder shares them, and a new builder replaces the list but keeps the current index.
 */
public class MagnetMediationBuilder {

    private static List<IMagnetMediationAdParent> adParents = null;

    private static List<IMagnetMediationAdParent> pendingParents = null;

    private static int currentIndex = 0;

    protected static String adUnitId;

    private Context context;

    private IMagnetMediationAdListener listener;

    private ViewGroup viewGroup;

    private MagnetMediationBuilder(){

    }

    public MagnetMediationBuilder(List<IMagnetMediationAdParent> adParents, String adUnitId, IMagnetMediationAdListener listener) {
        MagnetMediationBuilder.adUnitId = adUnitId;
        this.listener = listener;
        MagnetMediationBuilder.adParents = adParents;
    }

    public void load(Context context, ViewGroup viewGroup) {

        this.context = context;
        this.viewGroup = viewGroup;

        loadNext();

    }

    private void loadNext() {
        // With an empty list, or a new list shorter than the current index, no load starts and no
        // callback fires.
        if(adParents.size() == 0 || currentIndex >= adParents.size()) return;
        IMagnetMediationAdParent currentAd = adParents.get(currentIndex);

        currentAd.loadAd(new IMagnetMediationAdListener() {
            @Override
            public void onLoad(String provider) {
                listener.onLoad(provider);
            }

            @Override
            public void onError(String code, String errorMsg) {
                // Each failure is passed on to the caller's listener, even when the next parent is
                // tried. After the last parent fails, currentIndex goes back to 0, so the next load
                // starts again from the first parent.
                if(currentIndex < adParents.size() - 1) {
                    currentIndex++;
                    loadNext();
                } else {
                    currentIndex = 0;
                }
                listener.onError(code, errorMsg);
            }
        }, context, viewGroup);
    }
}
