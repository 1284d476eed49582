/*
 * The contract for a provider that loads its ad into a given ViewGroup and reports through the
 * listener.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One ad provider that MagnetMediationBuilder can try.
 */
public interface IMagnetMediationAdParent {
    void loadAd(IMagnetMediationAdListener listener, Context context, ViewGroup viewGroup);
}
