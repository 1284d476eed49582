/*
 * Lays out a screen with a 56-unit top bar, a tab strip below it, a 4-unit shadow and a thin strip
 * near the bottom. Vertical sizes and the button slots are multiples of scale, while full-width
 * spans use the parent width. All views are scaled first, and then each named view has all four
 * bounds set explicitly.
 */
package ir.vallatec.gholami.roman.cheragh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main_layout{

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// This runs before the setters, so the explicit bounds below replace the scaled bounds of each
// named view. Views not named here keep only the scaling.
LayoutBuilder.scaleAll(views); 
views.get("topbar").vw.setLeft((int)(0));views.get("topbar").vw.setWidth((int)((1.0)*width - (0.0)));views.get("topbar").vw.setTop((int)(0));views.get("topbar").vw.setHeight((int)((56.0)*scale - (0.0)));
// shadow sits directly below the tab strip (56–104), at 104–108.
views.get("shadow").vw.setLeft((int)(0));views.get("shadow").vw.setWidth((int)((1.0)*width - (0.0)));views.get("shadow").vw.setTop((int)((104.0)*scale));views.get("shadow").vw.setHeight((int)((108.0)*scale - (104.0)*scale));
// The top bar is a row of 56-unit slots: b_rate at 0–56, b_support at 56–112, appname filling 112
// to width-56, and b_menu in the last 56. With width 480 and scale 1.5, appname's width is 480 -
// 84 - 168 = 228.
views.get("appname").vw.setLeft((int)((112.0)*scale));views.get("appname").vw.setWidth((int)((1.0)*width - (56.0)*scale - ((112.0)*scale)));views.get("appname").vw.setTop((int)(0));views.get("appname").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("b_menu").vw.setLeft((int)(((1.0)*width - (56.0)*scale)));views.get("b_menu").vw.setWidth((int)(((1.0)*width) - ((1.0)*width - (56.0)*scale)));views.get("b_menu").vw.setTop((int)(0));views.get("b_menu").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("b_rate").vw.setLeft((int)(0));views.get("b_rate").vw.setWidth((int)((56.0)*scale - (0.0)));views.get("b_rate").vw.setTop((int)(0));views.get("b_rate").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("b_support").vw.setLeft((int)((56.0)*scale));views.get("b_support").vw.setWidth((int)((112.0)*scale - (56.0)*scale));views.get("b_support").vw.setTop((int)(0));views.get("b_support").vw.setHeight((int)((56.0)*scale - (0.0)));
views.get("mtabs").vw.setLeft((int)(0));views.get("mtabs").vw.setWidth((int)((1.0)*width - (0.0)));views.get("mtabs").vw.setTop((int)((56.0)*scale));views.get("mtabs").vw.setHeight((int)((104.0)*scale - (56.0)*scale));
// label1 is a 4-unit strip ending 54 units above the bottom. For scale 1.5 its height is 6.
views.get("label1").vw.setLeft((int)(0));views.get("label1").vw.setWidth((int)((1.0)*width - (0.0)));views.get("label1").vw.setTop((int)(((1.0)*height - (58.0)*scale)));views.get("label1").vw.setHeight((int)((1.0)*height - (54.0)*scale - ((1.0)*height - (58.0)*scale)));

}
}
