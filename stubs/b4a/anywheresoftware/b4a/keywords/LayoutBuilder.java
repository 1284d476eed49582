/*
 * Stand-in for the layout loader of the anywheresoftware.b4a runtime, which no registry serves:
 * only the members that the layout scripts call. A view's bounds are the left and top margins,
 * width and height of its FrameLayout.LayoutParams.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

public class LayoutBuilder {

    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Multiplies the bounds of every view by 1 + rate * (the screen's shorter side in dp / 320 - 1).
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor anchor : views.values()) {
            ViewWrapper vw = anchor.vw;
            DisplayMetrics metrics = vw.view.getResources().getDisplayMetrics();
            double factor = 1 + scaleRate * (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density / 320 - 1);
            FrameLayout.LayoutParams lp = vw.params();
            vw.setLeft((int) (lp.leftMargin * factor));
            vw.setTop((int) (lp.topMargin * factor));
            vw.setWidth((int) (lp.width * factor));
            vw.setHeight((int) (lp.height * factor));
        }
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View view) {
            vw = new ViewWrapper(view);
        }
    }

    public static class ViewWrapper {
        private final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        FrameLayout.LayoutParams params() {
            return (FrameLayout.LayoutParams) view.getLayoutParams();
        }

        public void setLeft(int left) {
            FrameLayout.LayoutParams lp = params();
            lp.leftMargin = left;
            view.setLayoutParams(lp);
        }

        public void setTop(int top) {
            FrameLayout.LayoutParams lp = params();
            lp.topMargin = top;
            view.setLayoutParams(lp);
        }

        public void setWidth(int width) {
            FrameLayout.LayoutParams lp = params();
            lp.width = width;
            view.setLayoutParams(lp);
        }

        public void setHeight(int height) {
            FrameLayout.LayoutParams lp = params();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
