// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): only what this app calls.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

/**
 * An IndicatorViewPager for banners that, once started, turns to the next page by itself every
 * autoPlayTime ms. With loop the last page is followed by the first, otherwise the play stops there.
 */
public class BannerComponent extends IndicatorViewPager {

    private final boolean loop;
    private long autoPlayTime = 3000;
    private boolean autoPlaying;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!loop) {
                    autoPlaying = false;
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next);
            viewPager.postDelayed(this, autoPlayTime);
        }
    };

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean loop) {
        super(indicator, viewPager);
        this.loop = loop;
    }

    public void setAutoPlayTime(long autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    public void startAutoPlay() {
        if (!autoPlaying) {
            autoPlaying = true;
            // Posted on the pager, so the play pauses while the pager is off the window.
            viewPager.postDelayed(nextPage, autoPlayTime);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        viewPager.removeCallbacks(nextPage);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
