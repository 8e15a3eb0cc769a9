package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List placed inside a scrolling parent (a ScrollView or another list's row). It measures every
 * row, so the parent scrolls and the list shows all of them.
 */
public class MyListView_v2 extends MeasureListView {

    public MyListView_v2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
