/*
 * Builds a scrollable tab strip over a ViewPager whose tabs are grades fetched from the server,
 * plus an extra leading tab for all grades. The indicator pager is created in onCreateView. The
 * grade request's success callback then installs an adapter whose pages are
 * TestTabChild1SubFragment instances, one per tab.
 */
package com.rennovio.yswapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class TestTabChild1Fragment extends BaseFragment {
    ScrollIndicatorView tabScrollIndicatorView;
    ViewPager tabViewpager;
    private Unbinder unbinder;
    private IndicatorViewPager indicatorViewPager;

    private LayoutInflater inflate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_tab_child1, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Kept for the adapter, which inflates the tab views through it.
        inflate = LayoutInflater.from(getActivity());
        // The selected tab text is blue and larger, and the other tabs are grey and smaller; a
        // blue slide bar of height 4 runs under the tabs.
        tabScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF2196F3,

                0xFF888888).setSize(15.599999f, 12));
        tabScrollIndicatorView.setScrollBar(new ColorBar(getActivity(), 0xFF2196F3, 4));
        indicatorViewPager = new IndicatorViewPager(tabScrollIndicatorView, tabViewpager);
        DataProvider.getGradeList(new DataListener<Grade>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(Grade gradeList) {
                hideLoading();
                // The view may be gone by the time the response arrives; unbind has then nulled
                // tabViewpager, and the callback stops here.
                if (tabViewpager == null)
                    return;
                if (gradeList != null && gradeList.data != null) {
                    ArrayList<Grade.Data> grades = new ArrayList<>();
                    // Data is a non-static inner class, so constructing it needs a throwaway Grade
                    // instance. The all-grades entry has an empty id and sits at index 0, so
                    // server grade n lands at index n+1.
                    Grade total = new Grade();
                    Grade.Data data = total.new Data();
                    data.id = "";
                    data.name = "全部";
                    grades.add(data);
                    grades.addAll(gradeList.data);
                    indicatorViewPager.setAdapter(new CourseClassifyAdapter(getChildFragmentManager(), grades));
                } else {
                    MyToast.show(getActivity(), "数据加载失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class CourseClassifyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private ArrayList<Grade.Data> grades;

        public CourseClassifyAdapter(FragmentManager fragmentManager, ArrayList<Grade.Data> grades) {
            super(fragmentManager);
            this.grades = grades;
        }

        @Override
        public int getCount() {
            // Zero pages until a list is supplied.
            return grades == null ? 0 : grades.size();
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.view_tab, container, false);
            }

            TextView textView = (TextView) convertView;
            // Removes every occurrence of 小学 from the grade name and adds 10dp of horizontal
            // padding. The view_tab root must be a TextView for the cast to work.
            textView.setText(grades.get(position).name.replace("小学", ""));
            int padding = ConvertUtils.dp2px(10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int fragmentPosition) {
            // Each page gets its grade entry; position 0 gets the all-grades entry with its empty
            // id.
            return TestTabChild1SubFragment.newInstance(grades.get(fragmentPosition));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed when the data set
            // changes, so pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
