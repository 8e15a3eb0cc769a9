package com.rennovio.yswapp.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * PullToRefreshBase around a GridView. The grid takes the GridView attributes of this view's XML
 * element (numColumns, spacing, selector, ...). An empty grid is ready for both pulls.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The grid must not share this view's id, or a lookup by id could find it instead. Its
        // visibility, padding and background stay with this view.
        gridView.setId(View.generateViewId());
        gridView.setVisibility(View.VISIBLE);
        gridView.setPadding(0, 0, 0, 0);
        gridView.setBackground(null);
        return gridView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        if (grid.getAdapter() == null || grid.getAdapter().isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        return grid.getFirstVisiblePosition() == 0
                && grid.getChildAt(0).getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        if (grid.getAdapter() == null || grid.getAdapter().isEmpty() || grid.getChildCount() == 0) {
            return true;
        }
        return grid.getLastVisiblePosition() == grid.getCount() - 1
                && grid.getChildAt(grid.getChildCount() - 1).getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
