/*
 * Holds the impressions, one per id, and drives their steps. AdRequest stores each new impression.
 * showStep places a step in a ViewGroup or launches the full-screen activity with the id and step
 * key. Reporting stamps the step's time, marks it completed and posts the event on a background
 * thread. Presenters, clicks and native display all lead to stampAndReport, which sets the time
 * before reportStepEvent reads it.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the impressions by id, shows their steps and reports their events.
 */
public enum ImpressionManager {
    INSTANCE;

    /**
     * Concurrent because AdRequest adds from worker threads while other threads read; a second
     * impression with the same id replaces the first.
     */
    private final Map<String, ImpressionDetail> impressions = new ConcurrentHashMap<>();

    void addImpression(ImpressionDetail impression) {
        impressions.put(impression.getId(), impression);
    }

    public ImpressionDetail getImpression(String id) {
        return impressions.get(id);
    }

    /**
     * With a ViewGroup, the step's view takes the place of what was there and its report event is
     * sent once. Without one, the step opens full screen, unless a full-screen ad is open already.
     */
    public void showStep(ViewGroup viewGroup, AdCallback callback, final ImpressionDetail impression, final String adStepKey, final Context context) {
        if (viewGroup != null) {
            // The view is built before the old children are removed, so a null view, for a format
            // with no presenter, still leaves the ViewGroup cleared.
            View view = AdViewFactory.createView(viewGroup, impression, adStepKey, context);
            viewGroup.removeAllViews();
            if (view instanceof AdPresenter) {
                ((AdPresenter) view).setEventListener(new AdEventListener() {
                    @Override
                    public void onEvent(StepEvents events) {
                        AdStep step = impression.getStep(adStepKey);
                        // Only the step's own report event counts, and only once: reportStepEvent
                        // sets completed, so later events, such as a reloaded page's OnView, are
                        // dropped.
                        if (step.getReportEvent().equals(events) && !step.isCompleted()) {
                            stampAndReport(impression, adStepKey, context);
                        }
                    }
                });
            }
            if (view != null) {
                viewGroup.addView(view);
            }
        } else if (SessionManager.startSession()) {
            Intent intent = new Intent(context, MagnetInterstitialActivity.class);
            // Only the id and the key travel in the Intent; they are what getImpression and
            // getStep need to find the step again.
            intent.putExtra("EXTRA_IMPRESSION_ID", impression.getId());
            intent.putExtra("EXTRA_ADSTEP_KEY", adStepKey);
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * Marks the step completed and POSTs its event to the server in the background.
     */
    public void reportStepEvent(final ImpressionDetail impression, final String adStepKey, Context context) {
        final AdStep step = impression.getStep(adStepKey);
        // completed is set on the calling thread before the post, so showStep's listener turns
        // away repeats even while the post is still running.
        step.setCompleted(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject event = new JSONObject();
                    event.put("ImpressionId", impression.getId());
                    event.put("StepKey", adStepKey);
                    event.put("ReportEvent", step.getReportEvent().name());
                    event.put("EventTime", step.getEventTime());
                    AdRequest.post("event", event.toString());
                } catch (Exception e) {
                    // A failed post is only logged; the step stays completed and is not sent
                    // again.
                    Log.e("Magnet", e.toString());
                }
            }
        }).start();
    }

    /**
     * Shows the next step full screen, when the impression has one.
     */
    public void closeStep(ImpressionDetail impression, String adStepKey, Context context) {
        // Step keys are indexes, so "2" leads to "3"; a key that is not a number throws
        // NumberFormatException.
        String next = String.valueOf(Integer.parseInt(adStepKey) + 1);
        if (impression.getStep(next) != null) {
            // The next step always takes the full-screen path, with no callback.
            showStep(null, null, impression, next, context);
        }
    }

    /**
     * Opens the step's click URL, and reports the click when that is the step's report event.
     */
    public void handleClick(ImpressionDetail impression, String adStepKey, Context context) {
        AdStep step = impression.getStep(adStepKey);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(step.getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The click URL opens whatever the report event is. Only OnClick steps are reported, and
        // this path does not check completed, so every click on such a step is posted.
        if (step.getReportEvent().equals(StepEvents.OnClick)) {
            stampAndReport(impression, adStepKey, context);
        }
    }

    /**
     * Fills the native ad's views, and reports the view when that is the step's report event.
     */
    public void showNative(MagnetSimpleNative magnetNative, MagnetNativeElements elements, ImpressionDetail impression, String adStepKey, Context context) {
        // Reporting happens right after setElements returns.
        magnetNative.setElements(impression, adStepKey, context);
        if (impression.getStep(adStepKey).getReportEvent().equals(StepEvents.OnView)) {
            stampAndReport(impression, adStepKey, context);
        }
    }

    private void stampAndReport(ImpressionDetail impression, String adStepKey, Context context) {
        // Unix time in whole seconds: 1700000000500 ms becomes 1700000000.
        impression.getStep(adStepKey).setEventTime(System.currentTimeMillis() / 1000L);
        reportStepEvent(impression, adStepKey, context);
    }
}
