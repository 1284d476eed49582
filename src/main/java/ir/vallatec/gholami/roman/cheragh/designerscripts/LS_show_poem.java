/*
 * Lays out a screen with a 56-unit top bar that holds a button at each end, an image slot and a
 * title area. A scroll area fills the height from the bar down to 54 units above the bottom, where
 * a thin strip sits. Vertical sizes use scale, and full-width spans use the parent width. All
 * views are scaled first, and then each named view is given explicit bounds that replace the
 * scaled ones.
 */
package ir.vallatec.gholami.roman.cheragh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_show_poem{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views); 
views.get("topbar").vw.setLeft((int)(0));views.get("topbar").vw.setWidth((int)((1.0)*width - (0.0)));views.get("topbar").vw.setTop((int)(0));views.get("topbar").vw.setHeight((int)((56.0)*scale - (0.0)));
// With no tab strip here, the 4-unit shadow sits right under the top bar at 56–60, inside the top
// of textscroll's range.
views.get("shadow").vw.setLeft((int)(0));views.get("shadow").vw.setWidth((int)((1.0)*width - (0.0)));views.get("shadow").vw.setTop((int)((56.0)*scale));views.get("shadow").vw.setHeight((int)((60.0)*scale - (56.0)*scale));
views.get("appname").vw.setLeft((int)((112.0)*scale));views.get("appname").vw.setWidth((int)((1.0)*width - (56.0)*scale - ((112.0)*scale)));views.get("appname").vw.setTop((int)(0));views.get("appname").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("b_back").vw.setLeft((int)(((1.0)*width - (56.0)*scale)));views.get("b_back").vw.setWidth((int)(((1.0)*width) - ((1.0)*width - (56.0)*scale)));views.get("b_back").vw.setTop((int)(0));views.get("b_back").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("b_fav").vw.setLeft((int)(0));views.get("b_fav").vw.setWidth((int)((56.0)*scale - (0.0)));views.get("b_fav").vw.setTop((int)(0));views.get("b_fav").vw.setHeight((int)((56.0)*scale - (0.0)));
// imageview1 sits in the top bar between b_fav (0–56) and appname (from 112). It is 45 units wide
// and 46 units tall, starting 5 units below the bar's top.
views.get("imageview1").vw.setLeft((int)((60.0)*scale));views.get("imageview1").vw.setWidth((int)((105.0)*scale - (60.0)*scale));views.get("imageview1").vw.setTop((int)((5.0)*scale));views.get("imageview1").vw.setHeight((int)((51.0)*scale - (5.0)*scale));
// textscroll runs from 56 units down to height minus 54. With height 800 and scale 2, that gives
// top 112 and height 800 - 108 - 112 = 580.
views.get("textscroll").vw.setLeft((int)(0));views.get("textscroll").vw.setWidth((int)((1.0)*width - (0.0)));views.get("textscroll").vw.setTop((int)((56.0)*scale));views.get("textscroll").vw.setHeight((int)((1.0)*height - (54.0)*scale - (56.0)*scale));
// label1 spans height-58 to height-54, so it overlaps the last 4 units of textscroll.
views.get("label1").vw.setLeft((int)(0));views.get("label1").vw.setWidth((int)((1.0)*width - (0.0)));views.get("label1").vw.setTop((int)(((1.0)*height - (58.0)*scale)));views.get("label1").vw.setHeight((int)((1.0)*height - (54.0)*scale - ((1.0)*height - (58.0)*scale)));

}
}
