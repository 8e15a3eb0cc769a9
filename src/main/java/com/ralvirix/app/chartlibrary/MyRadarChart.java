package com.ralvirix.app.chartlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ralvirix.app.chartlibrary.bean.RadarBean;
import com.ralvirix.app.chartlibrary.custom.MyValueFormatter;

import java.util.ArrayList;

/**
 * Radar chart drawn straight on the canvas. The axes are the value names of the first series,
 * clockwise from the top; every series is a filled polygon over them. Values up to 100
 * (percentages) share a 0-100 scale; a larger value becomes the outer ring instead.
 */
public class MyRadarChart extends View {

    private static final int[] COLORS = {0xffff6954, 0xff4a90e2, 0xff4ac137, 0xfff5a623, 0xff9b59b6};

    private ArrayList<RadarBean> data = new ArrayList<>();
    private int ringCount = 3;
    private boolean drawValues;
    private MyValueFormatter formatter = new MyValueFormatter("");

    private Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public MyRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        webPaint.setColor(Color.LTGRAY);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
    }

    /**
     * Replaces the series and redraws.
     *
     * @param ringCount  number of concentric web rings, each labelled with its value
     * @param drawValues whether each point's value is written next to it
     */
    public void setData(Context context, ArrayList<RadarBean> list, int ringCount, boolean drawValues) {
        density = context.getResources().getDisplayMetrics().density;
        data = list == null ? new ArrayList<RadarBean>() : list;
        this.ringCount = ringCount;
        this.drawValues = drawValues;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a list row the height is unspecified, so wrap_content falls back to 250dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (250 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || data.get(0).valueBeans == null || data.get(0).valueBeans.isEmpty()) {
            return;
        }
        ArrayList<RadarBean.ValueBean> axes = data.get(0).valueBeans;
        int count = axes.size();
        float max = 100;
        for (RadarBean bean : data) {
            if (bean.valueBeans == null) {
                continue;
            }
            for (RadarBean.ValueBean valueBean : bean.valueBeans) {
                if (valueBean.value > max) {
                    max = valueBean.value;
                }
            }
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Room around the web for the axis names.
        float radius = Math.min(width / 2 - 48 * density, height / 2 - textHeight - 4 * density);
        if (radius <= 0) {
            return;
        }

        // Rings, each labelled along the first (top) axis with its value.
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int r = 1; r <= ringCount; r++) {
            float ringRadius = radius * r / ringCount;
            canvas.drawPath(polygon(cx, cy, count, ringRadius, null, max), webPaint);
            canvas.drawText(formatter.getFormattedValue(max * r / ringCount),
                    cx + 2 * density, cy - ringRadius - fm.descent, textPaint);
        }
        // Spokes and axis names.
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, webPaint);
            String name = axes.get(i).name == null ? "" : axes.get(i).name;
            float cos = (float) Math.cos(angle);
            textPaint.setTextAlign(Math.abs(cos) < 0.1f ? Paint.Align.CENTER
                    : cos > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float labelX = cx + (radius + 6 * density) * cos;
            float labelY = (float) (cy + (radius + 6 * density) * Math.sin(angle)) - (fm.ascent + fm.descent) / 2;
            canvas.drawText(name, labelX, labelY, textPaint);
        }
        // One polygon per series.
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.size(); s++) {
            RadarBean bean = data.get(s);
            if (bean.valueBeans == null) {
                continue;
            }
            int color = COLORS[s % COLORS.length];
            Path path = polygon(cx, cy, count, radius, bean.valueBeans, max);
            fillPaint.setColor(color);
            fillPaint.setAlpha(80);
            canvas.drawPath(path, fillPaint);
            linePaint.setColor(color);
            canvas.drawPath(path, linePaint);
            if (drawValues) {
                for (int i = 0; i < count && i < bean.valueBeans.size(); i++) {
                    float value = bean.valueBeans.get(i).value;
                    float r = radius * Math.max(value, 0) / max;
                    double angle = angle(i, count);
                    canvas.drawText(formatter.getFormattedValue(value),
                            (float) (cx + r * Math.cos(angle)),
                            (float) (cy + r * Math.sin(angle)) - fm.descent - 2 * density, textPaint);
                }
            }
        }
    }

    /**
     * Angle of axis i in radians, starting at the top and going clockwise.
     */
    private static double angle(int i, int count) {
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }

    /**
     * A closed polygon over the axes: at the given radius when values is null, otherwise at each
     * value's share of max. Axes without a value sit at the centre.
     */
    private static Path polygon(float cx, float cy, int count, float radius,
                                ArrayList<RadarBean.ValueBean> values, float max) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                r = i < values.size() ? radius * Math.max(values.get(i).value, 0) / max : 0;
            }
            double angle = angle(i, count);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
