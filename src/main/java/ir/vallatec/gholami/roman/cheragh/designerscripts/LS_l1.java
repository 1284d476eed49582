/*
 * Places the views of one layout using fixed fractions of the parent size. Each view's left, top,
 * width and height are fractions of width and height, truncated to int. The two variants share
 * every view but differ in where title, icon and cta sit. Each view is looked up by name in the
 * views map, so every name used must be present; otherwise get returns null and the chained setter
 * call throws.
 */
package ir.vallatec.gholami.roman.cheragh.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_l1{

/**
 * In this variant the title spans 0.3–0.54 of width, the icon sits beside it at 0.56–0.7 in the
 * top row, and cta spans 0.25–0.77. Each width is the right fraction minus the left fraction,
 * taken before the cast. For example, remove on a 320-wide parent gets left (int)9.6 = 9 and width
 * 41.6 - 9.6 = 32.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// panel1 fills the full width from 20% to 92% of height. For height 480 its top is 96 and its
// height is (int)(441.6 - 96) = 345.
views.get("panel1").vw.setLeft((int)((0.0)*width));views.get("panel1").vw.setWidth((int)((1.0)*width - (0.0)*width));views.get("panel1").vw.setTop((int)((0.2)*height));views.get("panel1").vw.setHeight((int)((0.92)*height - (0.2)*height));
views.get("remove").vw.setLeft((int)((0.03)*width));views.get("remove").vw.setWidth((int)((0.13)*width - (0.03)*width));views.get("remove").vw.setTop((int)((0.03)*height));views.get("remove").vw.setHeight((int)((0.1)*height - (0.03)*height));
views.get("icon").vw.setLeft((int)((0.56)*width));views.get("icon").vw.setWidth((int)((0.7)*width - (0.56)*width));views.get("icon").vw.setTop((int)((0.02)*height));views.get("icon").vw.setHeight((int)((0.11)*height - (0.02)*height));
views.get("title").vw.setLeft((int)((0.3)*width));views.get("title").vw.setWidth((int)((0.54)*width - (0.3)*width));views.get("title").vw.setTop((int)((0.02)*height));views.get("title").vw.setHeight((int)((0.11)*height - (0.02)*height));
// indicative is anchored to the right edge, covering 85% to 100% of width and the top 10% of
// height.
views.get("indicative").vw.setLeft((int)((0.85)*width));views.get("indicative").vw.setWidth((int)((1)*width - (0.85)*width));views.get("indicative").vw.setTop((int)((0)*height));views.get("indicative").vw.setHeight((int)((0.1)*height - (0)*height));
// descriotion gets zero width and zero height at the origin, so it takes no space in this layout.
views.get("descriotion").vw.setLeft((int)((0)*width));views.get("descriotion").vw.setWidth((int)((0)*width - (0)*width));views.get("descriotion").vw.setTop((int)((0)*height));views.get("descriotion").vw.setHeight((int)((0)*height - (0)*height));
views.get("mainimage").vw.setLeft((int)((0.13)*width));views.get("mainimage").vw.setWidth((int)((0.87)*width - (0.13)*width));views.get("mainimage").vw.setTop((int)((0.13)*height));views.get("mainimage").vw.setHeight((int)((0.6)*height - (0.13)*height));
views.get("cta").vw.setLeft((int)((0.25)*width));views.get("cta").vw.setWidth((int)((0.77)*width - (0.25)*width));views.get("cta").vw.setTop((int)((0.61)*height));views.get("cta").vw.setHeight((int)((0.7)*height - (0.61)*height));

}
/**
 * In this variant the title widens to 0.2–0.8 and the icon moves down to the cta row at 0.59–0.75.
 * The cta narrows to 0.25–0.57, so the two sit side by side on the 0.61–0.7 band of height.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)((0.0)*width));views.get("panel1").vw.setWidth((int)((1.0)*width - (0.0)*width));views.get("panel1").vw.setTop((int)((0.2)*height));views.get("panel1").vw.setHeight((int)((0.92)*height - (0.2)*height));
views.get("remove").vw.setLeft((int)((0.03)*width));views.get("remove").vw.setWidth((int)((0.13)*width - (0.03)*width));views.get("remove").vw.setTop((int)((0.03)*height));views.get("remove").vw.setHeight((int)((0.1)*height - (0.03)*height));
views.get("title").vw.setLeft((int)((0.2)*width));views.get("title").vw.setWidth((int)((0.8)*width - (0.2)*width));views.get("title").vw.setTop((int)((0.02)*height));views.get("title").vw.setHeight((int)((0.11)*height - (0.02)*height));
views.get("indicative").vw.setLeft((int)((0.85)*width));views.get("indicative").vw.setWidth((int)((1)*width - (0.85)*width));views.get("indicative").vw.setTop((int)((0)*height));views.get("indicative").vw.setHeight((int)((0.1)*height - (0)*height));
views.get("descriotion").vw.setLeft((int)((0)*width));views.get("descriotion").vw.setWidth((int)((0)*width - (0)*width));views.get("descriotion").vw.setTop((int)((0)*height));views.get("descriotion").vw.setHeight((int)((0)*height - (0)*height));
views.get("mainimage").vw.setLeft((int)((0.13)*width));views.get("mainimage").vw.setWidth((int)((0.87)*width - (0.13)*width));views.get("mainimage").vw.setTop((int)((0.13)*height));views.get("mainimage").vw.setHeight((int)((0.6)*height - (0.13)*height));
views.get("icon").vw.setLeft((int)((0.59)*width));views.get("icon").vw.setWidth((int)((0.75)*width - (0.59)*width));views.get("icon").vw.setTop((int)((0.61)*height));views.get("icon").vw.setHeight((int)((0.7)*height - (0.61)*height));
views.get("cta").vw.setLeft((int)((0.25)*width));views.get("cta").vw.setWidth((int)((0.57)*width - (0.25)*width));views.get("cta").vw.setTop((int)((0.61)*height));views.get("cta").vw.setHeight((int)((0.7)*height - (0.61)*height));

}
}
