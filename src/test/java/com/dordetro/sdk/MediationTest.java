/*
 * Tests banner mediation against the served units: a MagnetMediationAd loading into a FrameLayout,
 * the server's messages and connection errors reaching the listener, and MagnetMediationBuilder
 * moving along its list of parents. WithAdServer records each onLoad and onError as one line in
 * calls, and the tests compare those lines.
 */
package com.dordetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MediationTest extends WithAdServer {

    /**
     * A new FrameLayout for every test, since JUnit builds a new instance for each test method.
     */
    private final FrameLayout group = new FrameLayout(context);

    /**
     * A parent that fails at once, on the calling thread, with the code other.
     */
    private final IMagnetMediationAdParent failing = (listener, context, viewGroup) -> listener.onError("other", "no fill");

    @Test
    public void bannerShowsInTheViewGroupAndReportsItsViewOnce() throws Exception {
        // The builder is made only for its effect: loadAd below is given no unit, yet it loads
        // banner here and nothing in the next test, the unit passed to this constructor.
        new MagnetMediationBuilder(new ArrayList<IMagnetMediationAdParent>(), "banner", this);
        new MagnetMediationAd().loadAd(this, context, group);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("load magnet"), calls);

        WebView page = (WebView) group.getChildAt(0);
        assertEquals(server.url() + "banner.html", shadowOf(page).getLastLoadedUrl());
        // The page-finished callback is fired twice on purpose; the sleep then gives a second post
        // time to arrive, and there must still be only one event.
        shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + "banner.html");
        shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + "banner.html");
        await(() -> !server.events.isEmpty());
        Thread.sleep(200);
        assertEquals(1, server.events.size());
        assertTrue(server.events.get(0), server.events.get(0).matches(".*\"StepKey\":\"0\",\"ReportEvent\":\"OnView\".*"));
    }

    @Test
    public void unknownUnitPassesOnTheServersMessage() throws Exception {
        new MagnetMediationBuilder(new ArrayList<IMagnetMediationAdParent>(), "nothing", this);
        new MagnetMediationAd().loadAd(this, context, group);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("error magnet No ad unit 'nothing'"), calls);
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void unreachableServerIsOneError() throws Exception {
        // The server is stopped before loading, so the request fails to connect and the listener
        // hears exactly one error.
        server.stop();
        new MagnetMediationBuilder(new ArrayList<IMagnetMediationAdParent>(), "banner", this);
        new MagnetMediationAd().loadAd(this, context, group);
        await(() -> !calls.isEmpty());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("error magnet java.net.ConnectException"));
    }

    @Test
    public void builderTriesTheNextParentAfterAnError() throws Exception {
        // The failing parent reports its error first, then the next parent loads; only that second
        // parent adds a view.
        new MagnetMediationBuilder(List.of(failing, new MagnetMediationAd()), "banner", this).load(context, group);
        await(() -> calls.size() == 2);
        assertEquals(List.of("error other no fill", "load magnet"), calls);
        assertEquals(1, group.getChildCount());
    }

    @Test
    public void builderStartsOverAfterEveryParentFailed() {
        MagnetMediationBuilder builder = new MagnetMediationBuilder(List.of(failing, failing), "banner", this);
        builder.load(context, group);
        // The first load left two errors. After clearing, a second load starts again from the
        // first parent and gives the same two errors. Both parents fail at once on the test
        // thread, so no await is needed.
        calls.clear();
        builder.load(context, group);
        assertEquals(List.of("error other no fill", "error other no fill"), calls);
    }
}
