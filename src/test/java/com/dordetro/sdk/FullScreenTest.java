/*
 * Drives the full-screen ad activity through Robolectric. A reward unit is loaded, the activity
 * the library started is built from its intent, and the video and page callbacks that Robolectric
 * never fires are called by hand. The tests cover the close rules, the step chain from the video
 * to the end card and back, an early close, the windowed layout and its click, and an unknown
 * unit. The last two tests check BitmapUtils' nine-patch mark finding and chunk building directly.
 */
package com.dordetro.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public class FullScreenTest extends WithAdServer {

    /**
     * peek only checks for an intent without taking it; get then removes it, so the next call
     * waits for a later start.
     */
    private Intent nextStarted() throws Exception {
        await(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
        return shadowOf((Application) context).getNextStartedActivity();
    }

    /**
     * Launches the activity that the library started, as the system would.
     */
    private MagnetInterstitialActivity launchStarted() throws Exception {
        return Robolectric.buildActivity(MagnetInterstitialActivity.class, nextStarted()).setup().get();
    }

    /**
     * The unit must lead to a full-screen step, or nextStarted times out after five seconds.
     */
    private MagnetInterstitialActivity loadReward(String unit) throws Exception {
        MagnetRewardAd reward = MagnetRewardAd.create(context);
        reward.setAdLoadListener(this);
        reward.load(unit);
        return launchStarted();
    }

    /**
     * Passes null as the MediaPlayer, so the activity's listener has to work without one.
     */
    private static void startPlayback(MagnetInterstitialActivity activity) {
        shadowOf((VideoView) activity.adView).getOnPreparedListener().onPrepared(null);
    }

    /**
     * The activity's ad view must be a WebView here; the URL passed is the one it loaded last.
     */
    private static void finishLoading(MagnetInterstitialActivity activity) {
        WebView page = (WebView) activity.adView;
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rewardVideoCanBeClosedOnlyOncePlaybackStarts() throws Exception {
        MagnetInterstitialActivity activity = loadReward("reward");
        assertEquals(List.of("receive"), calls);
        // Color.BLACK is also what Color.parseColor gives for ThemeColors.fullScreenBackground,
        // #000000.
        assertEquals(Color.BLACK, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, activity.closeButton.getVisibility());
        // Before playback, both a click on the hidden button and back are ignored, and the
        // activity keeps running.
        activity.closeButton.performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        startPlayback(activity);
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completedVideoIsReportedAndLeadsToTheEndCardWithReplay() throws Exception {
        MagnetInterstitialActivity video = loadReward("reward");
        startPlayback(video);
        shadowOf((VideoView) video.adView).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        await(() -> !server.events.isEmpty());
        // The completed video is reported as an OnView event of step key 0.
        assertTrue(server.events.get(0), server.events.get(0).contains("\"StepKey\":\"0\",\"ReportEvent\":\"OnView\""));

        Intent endCard = nextStarted();
        // The end card is the next step, key 1, passed as a string extra.
        assertEquals("1", endCard.getStringExtra("EXTRA_ADSTEP_KEY"));
        MagnetInterstitialActivity html = Robolectric.buildActivity(MagnetInterstitialActivity.class, endCard).setup().get();
        assertEquals(View.VISIBLE, html.replayButton.getVisibility());
        // The close button waits for the page to finish loading, while the replay button is shown
        // at once.
        assertEquals(View.INVISIBLE, html.closeButton.getVisibility());
        finishLoading(html);
        assertEquals(View.VISIBLE, html.closeButton.getVisibility());

        // Replay finishes the end card and starts step 0, the video, again.
        html.replayButton.performClick();
        assertTrue(html.isFinishing());
        assertEquals("0", nextStarted().getStringExtra("EXTRA_ADSTEP_KEY"));
    }

    @Test
    public void closingTheVideoEarlyTellsTheRewardListener() throws Exception {
        MagnetInterstitialActivity activity = loadReward("reward");
        startPlayback(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // An early close arrives after receive as a failure with code 1, not as a second receive.
        assertEquals(List.of("receive", "fail 1 User closes the reward ad"), calls);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void windowedHtmlSitsInAShadowedBoxWithTheLogo() throws Exception {
        MagnetSDK.initialize(context);
        final File dir = AppFileManager.getResourceDir(context);
        // initialize fetches these files in the background, and the windowed checks below use the
        // logo and the nine-patch shadow, so the test waits until every file is non-empty.
        await(() -> new File(dir, "close").length() > 0 && new File(dir, "replay").length() > 0
                && new File(dir, "magnetLogo").length() > 0 && new File(dir, "shadow.9.png").length() > 0);

        MagnetInterstitialActivity activity = loadReward("windowed");
        assertEquals(351, activity.container.getLayoutParams().width);
        assertEquals(301, activity.container.getLayoutParams().height);
        // The container's background is the stretchable shadow, not a plain colour.
        assertTrue(activity.container.getBackground() instanceof NinePatchDrawable);
        assertEquals(View.VISIBLE, activity.logo.getVisibility());
        // The ad view sits inside the shadowed container rather than directly in the root.
        assertEquals(activity.adView.getParent(), activity.container);

        finishLoading(activity);
        WebView page = (WebView) activity.adView;
        // A link followed inside the page opens as a view intent for that URL and posts an OnClick
        // event.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/windowed");
        assertEquals("https://example.com/windowed", nextStarted().getDataString());
        await(() -> !server.events.isEmpty());
        assertTrue(server.events.get(0), server.events.get(0).contains("\"ReportEvent\":\"OnClick\""));
    }

    @Test
    public void unknownRewardUnitFailsWithoutOpening() throws Exception {
        MagnetRewardAd reward = MagnetRewardAd.create(context);
        reward.setAdLoadListener(this);
        reward.load("nothing");
        await(() -> !calls.isEmpty());
        assertEquals(List.of("fail 404 No ad unit 'nothing'"), calls);
        // getNextStartedActivity returns null when nothing was started, so the failed load opened
        // no activity.
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    @Test
    public void shadowImageGivesItsStretchMarks() {
        // The image the server serves has one run on each axis, from 4 up to 6.
        BitmapUtils.Divs divs = BitmapUtils.findDivs(BitmapUtils.loadBitmap(new File("stubs/ads/shadow.9.png")));
        assertArrayEquals(new int[]{4, 6}, divs.xDivs);
        assertArrayEquals(new int[]{4, 6}, divs.yDivs);

        // The bitmap is 7x4, and its top row is black at x 1, 4 and 5 and gray at x 3. Positions
        // count from the inner area, one pixel in from the border, and only black counts as a
        // mark. So x 1 gives the run 0 to 1, x 4 and 5 give the run 3 to 5, and the gray pixel
        // adds nothing. The left column has no black, so yDivs is empty.
        Bitmap edges = Bitmap.createBitmap(7, 4, Bitmap.Config.ARGB_8888);
        for (int x : new int[]{1, 4, 5}) {
            edges.setPixel(x, 0, Color.BLACK);
        }
        edges.setPixel(3, 0, Color.GRAY);
        BitmapUtils.Divs runs = BitmapUtils.findDivs(edges);
        assertArrayEquals(new int[]{0, 1, 3, 5}, runs.xDivs);
        assertArrayEquals(new int[0], runs.yDivs);
    }

    @Test
    public void chunkHasTheHeaderDivsAndOneColourARegion() {
        // Two x divs and two y divs make three columns by three rows, hence nine region colours;
        // the size is the 32-byte header plus 13 ints, 84 bytes.
        ByteBuffer chunk = BitmapUtils.buildChunk(new int[]{4, 6}, new int[]{1, 2});
        assertEquals(32 + 4 * (2 + 2 + 9), chunk.capacity());
        // Bytes 0 to 3 hold a zero flag, then the counts of x divs, y divs and colours.
        assertArrayEquals(new byte[]{0, 2, 2, 9}, new byte[]{chunk.get(0), chunk.get(1), chunk.get(2), chunk.get(3)});
        // Offsets are counted from the chunk start: the x divs at 32, the y divs at 40 after two
        // ints, and the colours at 48, which is stored at byte 28.
        assertEquals(32, chunk.getInt(4));
        assertEquals(40, chunk.getInt(8));
        assertEquals(48, chunk.getInt(28));
        assertEquals(4, chunk.getInt(32));
        assertEquals(6, chunk.getInt(36));
        assertEquals(1, chunk.getInt(40));
        assertEquals(2, chunk.getInt(44));
        for (int i = 0; i < 9; i++) {
            // 1 is the nine-patch format's no-colour value, and every region gets it.
            assertEquals(1, chunk.getInt(48 + 4 * i));
        }
    }
}
