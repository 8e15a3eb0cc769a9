/*
 * Draws a pie chart from the list given to setData. Each onDraw recomputes the total and every
 * angle from the current values, so edits to a holder's fields show at the next redraw.
 */
package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per PieceDataHolder, clockwise from 12 o'clock, each sized by its share of
 * the total and labelled with its marker in the middle of the slice. Slices of zero are skipped;
 * with a total of zero a grey circle is drawn.
 */
public class PieChartView extends View {

    /**
     * Data for one slice: value is its weight, color fills it, and marker is its label, drawn only
     * when not null.
     */
    public static class PieceDataHolder {
        public float value;
        public int color;
        public String marker;

        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }

    private List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    private Paint piePaint;
    private Paint textPaint;
    private RectF oval = new RectF();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<PieceDataHolder> data) {
        // A null list becomes empty, which draws the grey circle. A non-null list is kept by
        // reference.
        pieceDataHolders = data == null ? new ArrayList<PieceDataHolder>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius fits the smaller padded side, so the pie is a circle centred in the content
        // area; for example, a 300x200 content area gives a radius of 100.
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (PieceDataHolder holder : pieceDataHolders) {
            total += holder.value;
        }
        // This also catches a negative sum, and it stops the division below from using zero.
        if (total <= 0) {
            piePaint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, piePaint);
            return;
        }

        // Canvas angles grow clockwise from 3 o'clock, so -90 degrees is 12 o'clock.
        float startAngle = -90;
        for (PieceDataHolder holder : pieceDataHolders) {
            if (holder.value <= 0) {
                continue;
            }
            // Example: values 1 and 3 give a total of 4 and sweeps of 90 and 270. The first slice
            // spans -90 to 0 and the second spans 0 to 270.
            float sweepAngle = holder.value / total * 360;
            piePaint.setColor(holder.color);
            canvas.drawArc(oval, startAngle, sweepAngle, true, piePaint);
            if (holder.marker != null) {
                // The label sits at two thirds of the radius on the slice's middle line.
                double middle = Math.toRadians(startAngle + sweepAngle / 2);
                float tx = cx + (float) (Math.cos(middle) * radius * 2 / 3);
                // drawText takes a baseline, so subtracting half of ascent plus descent centres
                // the text vertically on the point.
                float ty = cy + (float) (Math.sin(middle) * radius * 2 / 3) - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(holder.marker, tx, ty, textPaint);
            }
            startAngle += sweepAngle;
        }
    }
}
