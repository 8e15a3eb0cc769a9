// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): only what this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A solid bar of one colour drawn under the current tab. The height is taken in dp.
 */
public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int heightPx;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        heightPx = Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Draws the bar from left to right, resting on bottom.
     */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - heightPx, right, bottom, paint);
    }
}
