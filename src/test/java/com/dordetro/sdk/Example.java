/*
 * Drives the host app's side from a single Robolectric test. It first lays out three
 * designer-script screens on plain views and prints the bounds that result. It then loads a banner
 * through mediation, a native ad into six views, and a reward video followed by its end card. Each
 * ad step uses await to wait for the listener calls, images or server events it expects, and fires
 * by hand the WebView and VideoView callbacks that Robolectric never fires itself. server.events
 * is never cleared, so the posted events are read by index 0, 1 and 2, in that order.
 */
package com.dordetro.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import ir.vallatec.gholami.roman.cheragh.designerscripts.LS_l1;
import ir.vallatec.gholami.roman.cheragh.designerscripts.LS_main_layout;
import ir.vallatec.gholami.roman.cheragh.designerscripts.LS_show_poem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example: does the host app's part against the ad server stand-in and prints what each job
 * gives back. Run it with the README's example command.
 */
public class Example extends WithAdServer {

    /**
     * Gives every view of the map one new FrameLayout as parent before wrapping it, so the script
     * writes FrameLayout.LayoutParams that print can cast back. addView throws for a view that
     * already has a parent, so each map may be passed here only once.
     */
    private LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> layout(Map<String, View> views) {
        FrameLayout frame = new FrameLayout(context);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> wrapped = new LinkedHashMap<>();
        for (Map.Entry<String, View> entry : views.entrySet()) {
            frame.addView(entry.getValue());
            wrapped.put(entry.getKey(), new LayoutBuilder.ViewWrapperAndAnchor(entry.getValue()));
        }
        return wrapped;
    }

    /**
     * Reads back what the script wrote: left and top as margins, then width and height, in the
     * map's insertion order.
     */
    private static void print(String script, Map<String, View> views) {
        System.out.println(script + ":");
        for (Map.Entry<String, View> entry : views.entrySet()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) entry.getValue().getLayoutParams();
            System.out.println("  " + entry.getKey() + " left " + lp.leftMargin + " top " + lp.topMargin + " width " + lp.width + " height " + lp.height);
        }
    }

    /**
     * Makes blank views keyed by the names the scripts look up; LinkedHashMap keeps the order for
     * printing.
     */
    private Map<String, View> views(String... names) {
        Map<String, View> views = new LinkedHashMap<>();
        for (String name : names) {
            views.put(name, new View(context));
        }
        return views;
    }

    @Test
    public void run() throws Exception {
        Map<String, View> card = views("panel1", "remove");
        TextView title = new TextView(context);
        TextView description = new TextView(context);
        Button cta = new Button(context);
        ImageView indicative = new ImageView(context);
        ImageView icon = new ImageView(context);
        ImageView mainImage = new ImageView(context);
        card.put("title", title);
        // The key is spelled as LayoutScriptsTest's card list spells it, because the scripts find
        // views by these exact names.
        card.put("descriotion", description);
        card.put("cta", cta);
        card.put("indicative", indicative);
        card.put("icon", icon);
        card.put("mainimage", mainImage);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> cardViews = layout(card);
        // Both l1 variants run on the same wrapped map, so the general call at 360x640 overwrites
        // the 320x480 bounds that the first print showed.
        LS_l1.LS_320x480_1(cardViews, 320, 480, 1f);
        print("l1 at 320x480", card);
        LS_l1.LS_general(cardViews, 360, 640, 1f);
        print("l1 in general at 360x640", card);
        Map<String, View> main = views("topbar", "shadow", "appname", "b_menu", "b_rate", "b_support", "mtabs", "label1");
        // These are the arguments LayoutScriptsTest checks; with them b_menu gets, for example,
        // left 608 and width 112.
        LS_main_layout.LS_general(layout(main), 720, 1280, 2f);
        print("main_layout at 720x1280, scale 2", main);
        Map<String, View> poem = views("topbar", "shadow", "appname", "b_back", "b_fav", "imageview1", "textscroll", "label1");
        LS_show_poem.LS_general(layout(poem), 720, 1280, 2f);
        print("show_poem at 720x1280, scale 2", poem);

        // FullScreenTest shows that this fills the resource folder with the close, replay, logo
        // and shadow images in the background; nothing here waits for them.
        MagnetSDK.initialize(context);

        FrameLayout bannerGroup = new FrameLayout(context);
        // With only one parent, the banner's WebView is child 0 of bannerGroup once the listener
        // has heard anything.
        new MagnetMediationBuilder(List.<IMagnetMediationAdParent>of(new MagnetMediationAd()), "banner", this).load(context, bannerGroup);
        await(() -> !calls.isEmpty());
        WebView page = (WebView) bannerGroup.getChildAt(0);
        System.out.println("banner: " + calls + ", page " + shadowOf(page).getLastLoadedUrl());
        // Robolectric never finishes loading a page, so the page-finished callback is fired by
        // hand; that call is what posts the banner's view event.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        await(() -> server.events.size() == 1);
        System.out.println("banner loaded, event posted: " + server.events.get(0));

        // Clearing calls makes the next await wait for this ad's own listener call; server.events,
        // by contrast, keeps growing.
        calls.clear();
        MagnetSimpleNative magnetNative = new MagnetSimpleNative(context);
        magnetNative.bindView(new MagnetNativeElements(title, description, cta, indicative, icon, mainImage));
        magnetNative.setAdListener(this);
        magnetNative.load("native");
        // The images bind on background threads and come back through the main looper, so the
        // drawables are awaited along with the receive call and the second event.
        await(() -> !calls.isEmpty() && icon.getDrawable() != null && mainImage.getDrawable() != null && server.events.size() == 2);
        System.out.println("native: " + calls + ", title '" + title.getText() + "', description '" + description.getText()
                + "', button '" + cta.getText() + "', icon " + icon.getDrawable().getIntrinsicWidth() + " px, image "
                + mainImage.getDrawable().getIntrinsicWidth() + " px, event posted: " + server.events.get(1));

        calls.clear();
        // load starts the full-screen activity itself; the test only sees its intent, so it builds
        // the activity from that intent as the system would.
        MagnetRewardAd reward = MagnetRewardAd.create(context);
        reward.setAdLoadListener(this);
        reward.load("reward");
        await(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
        MagnetInterstitialActivity video = Robolectric.buildActivity(MagnetInterstitialActivity.class,
                shadowOf((Application) context).getNextStartedActivity()).setup().get();
        System.out.println("reward: " + calls + ", step " + video.adStepKey + " " + video.format);
        // The shadow VideoView never prepares on its own, so the activity's prepared listener is
        // called with a null player; this is the step that shows the close button.
        shadowOf((VideoView) video.adView).getOnPreparedListener().onPrepared(null);
        System.out.println("playback started, close button visible: " + (video.closeButton.getVisibility() == View.VISIBLE));
        // Completion posts the third event and starts the next step's activity, the end card; the
        // await below waits for both.
        shadowOf((VideoView) video.adView).getOnCompletionListener().onCompletion(null);
        await(() -> server.events.size() == 3 && shadowOf((Application) context).peekNextStartedActivity() != null);
        MagnetInterstitialActivity endCard = Robolectric.buildActivity(MagnetInterstitialActivity.class,
                shadowOf((Application) context).getNextStartedActivity()).setup().get();
        System.out.println("playback completed, event posted: " + server.events.get(2) + "; then step " + endCard.adStepKey
                + " " + endCard.format + " with replay: " + (endCard.replayButton != null));
    }
}
