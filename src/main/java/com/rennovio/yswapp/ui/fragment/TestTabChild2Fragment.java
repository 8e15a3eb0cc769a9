/*
 * Loads the list of grades and shows one tab per grade, preceded by an extra "全部" tab with an
 * empty id, each tab paging to a TestTabChild2SubFragment for that grade. onCreateView binds the
 * views, styles the scrolling indicator, links it to the view pager and starts the grade request;
 * the pager adapter is set only once the reply arrives, so until then the pager has no pages.
 * CourseClassifyAdapter turns the grade list into tab labels and page fragments and reports every
 * page as changed whenever it is notified.
 */
package com.rennovio.yswapp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;

public class TestTabChild2Fragment extends BaseFragment {

    @BindView(R.id.tab_scroll_indicator_view)
    ScrollIndicatorView tabScrollIndicatorView;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_test_tab_child2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Kept for CourseClassifyAdapter, which inflates each tab label with it.
        inflate = LayoutInflater.from(getActivity());
        // The selected tab is drawn in blue at size 15.599999 and the others in gray at size 12,
        // with the indicator listener animating between the two.
        tabScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, Color.GRAY).setSize(15.599999f, 12));
        tabScrollIndicatorView.setScrollBar(new ColorBar(getActivity(), 0xff2196f3, 4));
        // Ties the indicator to the pager; tabs and pages appear only after setAdapter in the
        // reply below.
        indicatorViewPager = new IndicatorViewPager(tabScrollIndicatorView, tabViewpager);

        DataProvider.getGradeList(new DataListener<Grade>() {

                    @Override
                    public void onLoading() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Grade bean) {
                        hideLoading();
                        // A reply after onDestroyView finds the bound views nulled and is dropped.
                        if (tabViewpager == null)
                            return;
                        // A null reply shows an error toast and leaves the pager empty; an empty
                        // list still yields the single leading tab.
                        if (bean == null || bean.data == null){
                            MyToast.show(getActivity(), "数据加载失败");
                            return;
                        }
                        ArrayList<Grade.Data> list = new ArrayList<>();
                        Grade grade = new Grade();
                        // Data is an inner class, so it needs an enclosing Grade instance to be
                        // created.
                        Grade.Data data = grade.new Data();
                        // The leading tab's grade has an empty id, and its page receives that
                        // empty id like any other grade.
                        data.id = "";
                        data.name = "全部";
                        list.add(data);
                        list.addAll(bean.data);
                        // The child fragment manager is used because the pages live inside this
                        // fragment.
                        indicatorViewPager.setAdapter(new CourseClassifyAdapter(getChildFragmentManager(), list));
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request hides the loader and shows no message, leaving the
                        // pager empty.
                        hideLoading();
                    }
        }
        );

        return view;
    }

    private class CourseClassifyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private ArrayList<Grade.Data> grades;

        public CourseClassifyAdapter(FragmentManager fragmentManager, ArrayList<Grade.Data> grades) {
            super(fragmentManager);
            this.grades = grades;
        }

        @Override
        public int getCount() {
            // A null list yields no tabs.
            return grades == null ? 0 : grades.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; only a fresh one is inflated.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.view_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            // The substring "小学" is removed from each name before it is shown on the tab.
            textView.setText(grades.get(position).name.replace("小学", ""));
            // 10dp is converted to pixels and used as left and right padding.
            int padding = ConvertUtils.dp2px(10);
            textView.setPadding(padding, 0, padding, 0);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call builds a new page fragment for the grade at that position.
            return TestTabChild2SubFragment.newInstance(grades.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed when notified, so the
            // pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
