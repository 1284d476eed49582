/*
 * Builds the step view that showStep puts into a ViewGroup, choosing a WebView-based or a
 * VideoView-based presenter from the step's format. Both presenters send OnView to the listener
 * that ImpressionManager sets. Both reveal the close button when the hosting context is the
 * full-screen activity. The Html presenter also sends every navigation to
 * ImpressionManager.handleClick.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

/**
 * Makes the view that presents a media step: a page for Html, a player for Video. Each fills its
 * parent.
 */
public class AdViewFactory {

    /**
     * Returns null for a format it has no presenter for.
     */
    public static View createView(ViewGroup parent, ImpressionDetail impression, String adStepKey, Context context) {
        // getStep returns null for an unknown key, and getFormat on that null would throw.
        AdStep step = impression.getStep(adStepKey);
        View view;
        switch (step.getFormat()) {
            case Html:
                view = new HtmlPresenter(context, impression, adStepKey);
                break;
            case Video:
                // Only the media URL is passed; the video presenter knows nothing of the
                // impression or its events beyond OnView.
                view = new VideoPresenter(context, ((MediaAdStep) step).getMedia().FileUrl);
                break;
            default:
                return null;
        }
        // MATCH_PARENT on both axes makes the view fill the ViewGroup it is added to.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Once content shows, a full-screen ad may be closed.
     */
    private static void contentShown(Context context) {
        // Any other context, such as an app activity hosting a banner, is left alone.
        if (context instanceof MagnetInterstitialActivity) {
            ((MagnetInterstitialActivity) context).showCloseButton();
        }
    }

    /**
     * Loads the page; a loaded page is an OnView, and a tapped link is a click on the ad.
     * WebView's own destroy() releases it.
     */
    static class HtmlPresenter extends WebView implements AdPresenter {
        /**
         * Null until setEventListener is called; each callback checks it before use.
         */
        private AdEventListener listener;

        HtmlPresenter(final Context context, final ImpressionDetail impression, final String adStepKey) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // onPageFinished can run more than once, for example after a redirect.
                    // showStep's listener drops the repeats once the step is completed.
                    if (listener != null) {
                        listener.onEvent(StepEvents.OnView);
                    }
                    contentShown(context);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every URL change, including one the page starts itself, counts as a click
                    // and opens the click URL outside the view. Returning true stops the WebView
                    // from loading it.
                    ImpressionManager.INSTANCE.handleClick(impression, adStepKey, context);
                    return true;
                }
            });
            // Loading starts in the constructor, before showStep sets the listener; the page's
            // finish callback comes later through the WebViewClient.
            loadUrl(((MediaAdStep) impression.getStep(adStepKey)).getMedia().FileUrl);
        }

        @Override
        public void setEventListener(AdEventListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Plays the video once it is prepared; a completed playback is an OnView.
     */
    static class VideoPresenter extends VideoView implements AdPresenter {
        private AdEventListener listener;

        VideoPresenter(final Context context, String url) {
            super(context);
            setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback and the close button both start on prepare, so the ad can be closed
                    // before the video ends.
                    start();
                    contentShown(context);
                }
            });
            setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        // OnView is sent only when playback completes, so a video step that
                        // reports OnView counts only videos watched to the end.
                        listener.onEvent(StepEvents.OnView);
                    }
                }
            });
            setVideoURI(Uri.parse(url));
        }

        @Override
        public void setEventListener(AdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroy() {
            // destroy only stops playback; the view stays in its parent.
            stopPlayback();
        }
    }
}
