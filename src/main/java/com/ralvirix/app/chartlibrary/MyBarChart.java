package com.ralvirix.app.chartlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvirix.app.chartlibrary.bean.BarBean;
import com.ralvirix.app.chartlibrary.custom.MyValueFormatter;

import java.util.ArrayList;

/**
 * Vertical bar chart drawn straight on the canvas: one bar per BarBean, its value above it and its
 * name below it. Values up to 100 (percentages) share a 0-100 scale; a larger value becomes the
 * top of the scale instead.
 */
public class MyBarChart extends View {

    private static final int[] COLORS = {0xff4a90e2, 0xffff6954, 0xff4ac137, 0xfff5a623, 0xff9b59b6};

    private ArrayList<BarBean> data = new ArrayList<>();
    private MyValueFormatter formatter = new MyValueFormatter("");

    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the bars and redraws. suffix is appended to every value label, as MyValueFormatter
     * does.
     */
    public void setData(Context context, ArrayList<BarBean> list, String suffix) {
        density = context.getResources().getDisplayMetrics().density;
        data = list == null ? new ArrayList<BarBean>() : list;
        formatter = new MyValueFormatter(suffix);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a list row the height is unspecified, so wrap_content falls back to 200dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (200 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float max = 100;
        for (BarBean bean : data) {
            if (bean.value > max) {
                max = bean.value;
            }
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float gap = 4 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textHeight + gap;
        float bottom = getHeight() - getPaddingBottom() - textHeight - gap;
        if (right <= left || bottom <= top) {
            return;
        }

        canvas.drawLine(left, bottom, right, bottom, axisPaint);

        float slot = (right - left) / data.size();
        float barWidth = Math.min(slot / 2, 40 * density);
        for (int i = 0; i < data.size(); i++) {
            BarBean bean = data.get(i);
            float centerX = left + slot * i + slot / 2;
            float value = Math.max(bean.value, 0);
            float barTop = bottom - (bottom - top) * value / max;
            barPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, bottom, barPaint);
            canvas.drawText(formatter.getFormattedValue(bean.value), centerX, barTop - gap - fm.descent, textPaint);
            if (bean.name != null) {
                CharSequence name = TextUtils.ellipsize(bean.name, textPaint, slot - gap, TextUtils.TruncateAt.END);
                canvas.drawText(name, 0, name.length(), centerX, bottom + gap - fm.ascent, textPaint);
            }
        }
    }
}
