package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List placed inside a scrolling parent (a ScrollView or another list's row). It measures every
 * row, so the parent scrolls and the list shows all of them.
 */
public class MyListView_v2 extends ListView {

    public MyListView_v2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height limit is the largest size a MeasureSpec can carry, in AT_MOST mode, so the list
     * is as tall as all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
