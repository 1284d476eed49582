/*
 * Exactly one of the two methods is called per request, from AdRequest's worker thread.
 */
package com.dordetro.sdk;

/**
 * The answer to an AdRequest: an impression, or the errors that came instead.
 */
public interface AdRequestCallback {
    void onResponse(ImpressionDetail impression);

    void onError(MagnetErrors errors);
}
