// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): only what this app calls.
package com.shizhefei.view.indicator;

import android.view.ViewGroup;

/**
 * A row of tab views that IndicatorViewPager fills and keeps in step with its ViewPager.
 */
public interface Indicator {

    /**
     * The group the tab views are added to, in page order.
     */
    ViewGroup getTabGroup();

    /**
     * Marks the tab at position as the current one (and only that one).
     */
    void setCurrentItem(int position);
}
