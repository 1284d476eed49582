/*
 * A spinner that keeps redrawing itself: each onDraw paints a 270-degree arc, moves the start
 * angle on by 10 degrees and invalidates to ask for the next frame.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * While active, draws an arc that turns a little on each frame.
 */
public class LoadingIndicatorView extends View {

    /**
     * While false, onDraw returns early and stops asking for frames, so setting it to true also
     * needs an invalidate to restart the spin.
     */
    boolean active = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();

    private int angle = 0;

    public LoadingIndicatorView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!active) {
            return;
        }
        // Insetting by the stroke width keeps the thick stroke inside the view's bounds.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // The angle wraps at 360, so 36 frames make a full turn.
        angle = (angle + 10) % 360;
        invalidate();
    }
}
