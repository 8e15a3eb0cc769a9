// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): only what this app calls.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pairs an indicator with a ViewPager: one tab per page from the adapter's getViewForTab, a tap on
 * a tab turns to its page, and turning a page selects its tab.
 */
public class IndicatorViewPager {

    protected final Indicator indicator;
    protected final ViewPager viewPager;
    protected IndicatorPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    /**
     * Shows adapter's pages and tabs, replacing any adapter set before.
     */
    public void setAdapter(IndicatorPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.owner = null;
        }
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.getPagerAdapter());
        updateTabs();
    }

    /**
     * Rebuilds the tabs from the adapter and marks the current page's tab.
     */
    void updateTabs() {
        ViewGroup group = indicator.getTabGroup();
        group.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, group);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            group.addView(tab);
        }
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * What both adapter kinds share: the page count, the tab views and the page positions.
     */
    public static abstract class IndicatorPagerAdapter {

        IndicatorViewPager owner;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        /**
         * Passed to the ViewPager; PagerAdapter.POSITION_NONE makes it rebuild that page on a data change.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        abstract PagerAdapter getPagerAdapter();

        /**
         * Rebuilds the tabs and lets the ViewPager re-ask for its pages.
         */
        public void notifyDataSetChanged() {
            getPagerAdapter().notifyDataSetChanged();
            if (owner != null) {
                owner.updateTabs();
            }
        }
    }

    /**
     * Pages are fragments from getFragmentForPage. A page the pager drops is removed from the
     * FragmentManager, so a later page at that position is a new fragment.
     */
    public static abstract class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        private final PagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }

    /**
     * Pages are views from getViewForPage.
     */
    public static abstract class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }
    }
}
