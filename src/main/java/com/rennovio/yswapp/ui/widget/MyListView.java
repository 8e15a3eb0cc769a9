package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List of game chapters for one page of the game map. It measures every row, so the page shows all
 * of them without scrolling the list itself.
 */
public class MyListView extends MeasureListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
