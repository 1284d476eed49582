/*
 * Checks the bounds the designer scripts give to views. Each test puts one blank view per name
 * into a shared FrameLayout, runs one script with a screen size and a scale, and compares the
 * margins and sizes the script wrote into each view's layout params. The card is tried in its
 * 320x480 variant and in its general one, and the main and poem screens at 720x1280 with scale 2.
 */
package ir.vallatec.gholami.roman.cheragh.designerscripts;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class LayoutScriptsTest {

    private final FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * Does the layout loader's part: one view a name, wrapped, in the FrameLayout.
     */
    private LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views(String... names) {
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (String name : names) {
            View view = new View(frame.getContext());
            // The tag lets bounds find the view again by its name.
            view.setTag(name);
            frame.addView(view);
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(view));
        }
        return views;
    }

    /**
     * Left, top, width and height of the named view.
     */
    private int[] bounds(String name) {
        // addView gives default params of MATCH_PARENT, which is -1, so any other value here was
        // written by the script.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.findViewWithTag(name).getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin, lp.width, lp.height};
    }

    /**
     * The names are used exactly as they stand, descriotion included, because the scripts look
     * views up by these keys.
     */
    private static final String[] CARD = {"panel1", "remove", "icon", "title", "indicative", "descriotion", "mainimage", "cta"};

    private static final String[] BAR = {"topbar", "shadow", "appname", "label1"};

    @Test
    public void nativeCardAt320x480PutsTheIconInTheTopRow() {
        LS_l1.LS_320x480_1(views(CARD), 320, 480, 1f);
        assertArrayEquals(new int[]{9, 14, 32, 33}, bounds("remove"));
        assertArrayEquals(new int[]{0, 96, 320, 345}, bounds("panel1"));
        assertArrayEquals(new int[]{179, 9, 44, 43}, bounds("icon"));
        assertArrayEquals(new int[]{80, 292, 166, 43}, bounds("cta"));
        // All zeros, not the default -1: the 320x480 variant sets the description's bounds to
        // zero.
        assertArrayEquals(new int[]{0, 0, 0, 0}, bounds("descriotion"));
    }

    @Test
    public void nativeCardInGeneralPutsTheIconBesideTheButton() {
        LS_l1.LS_general(views(CARD), 320, 480, 1f);
        assertArrayEquals(new int[]{64, 9, 192, 43}, bounds("title"));
        // The general card puts the icon just right of the button: the button ends at 80 + 102 =
        // 182 and the icon starts at 188.
        assertArrayEquals(new int[]{188, 292, 51, 43}, bounds("icon"));
        assertArrayEquals(new int[]{80, 292, 102, 43}, bounds("cta"));
    }

    @Test
    public void mainLayoutPlacesTheTopBarAndTabs() {
        LS_main_layout.LS_general(views(BAR[0], BAR[1], BAR[2], BAR[3], "b_menu", "b_rate", "b_support", "mtabs"), 720, 1280, 2f);
        // The top row adds up to the screen width: appname ends at 224 + 384 = 608, where b_menu
        // starts, and 608 + 112 = 720.
        assertArrayEquals(new int[]{224, 0, 384, 112}, bounds("appname"));
        assertArrayEquals(new int[]{608, 0, 112, 112}, bounds("b_menu"));
        assertArrayEquals(new int[]{0, 112, 720, 96}, bounds("mtabs"));
        assertArrayEquals(new int[]{0, 1164, 720, 8}, bounds("label1"));
    }

    @Test
    public void poemScreenFillsBetweenTheBarAndTheBottomStrip() {
        LS_show_poem.LS_general(views(BAR[0], BAR[1], BAR[2], BAR[3], "b_back", "b_fav", "imageview1", "textscroll"), 720, 1280, 2f);
        // textscroll starts at 112 and ends at 112 + 1060 = 1172, and the 8-high shadow lies over
        // its top.
        assertArrayEquals(new int[]{0, 112, 720, 1060}, bounds("textscroll"));
        assertArrayEquals(new int[]{0, 112, 720, 8}, bounds("shadow"));
        assertArrayEquals(new int[]{120, 10, 90, 92}, bounds("imageview1"));
    }
}
