/*
 * Builds a scrollable tab strip over a ViewPager with one page per grade, plus a leading entry
 * with an empty id. onCreateView binds the views, styles the indicator, joins it to the pager
 * through an IndicatorViewPager, and requests the grade list. The adapter is set only when that
 * list arrives, so the pager has no pages until then. Each page is a TestTabChild3SubFragment
 * built from its grade, and each tab is a TextView showing the grade name.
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

public class TestTabChild3Fragment extends BaseFragment {

    @BindView(R.id.tab_scroll_indicator_view)
    ScrollIndicatorView tabScrollIndicatorView;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;

    private Unbinder unbinder;
    /**
     * Used by the adapter for tab views; set in onCreateView, before any adapter can exist.
     */
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;

    public TestTabChild3Fragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_tab_child3, container, false);
        unbinder = ButterKnife.bind(this, view);
        inflate = LayoutInflater.from(getActivity());
        // The first colour and size apply to the selected tab and the second to the others: blue
        // at 15.6 versus grey at 12.
        tabScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, Color.GRAY)
                .setSize(15.599999f, 12f));
        // Blue bar under the current tab, 4 units thick.
        tabScrollIndicatorView.setScrollBar(new ColorBar(getActivity(), 0xff2196f3, 4));

        indicatorViewPager = new IndicatorViewPager(tabScrollIndicatorView, tabViewpager);

        DataProvider.getGradeList(new DataListener<Grade>()
        {
            @Override
            public void onLoading()
            {
                // Paired with hideLoading in both the success and failure callbacks.
                showLoading();
            }

            @Override
            public void onSuccess(Grade ret)
            {
                hideLoading();
                // The view may have been destroyed and unbound before the response arrived.
                if (tabViewpager == null)
                {
                    return;
                }
                if (ret != null && ret.data != null)
                {
                    ArrayList<Grade.Data> list = new ArrayList<Grade.Data>();
                    Grade grade = new Grade();
                    // Data is an inner class, so a Grade instance is needed to create one.
                    Grade.Data data = grade.new Data();
                    // This entry sits at index 0, ahead of the fetched grades, and its empty id
                    // reaches the first sub-fragment.
                    data.id = "";
                    data.name = "全部";
                    list.add(data);
                    list.addAll(ret.data);
                    // The child fragment manager is used because the pages are nested inside this
                    // fragment.
                    indicatorViewPager.setAdapter(new CourseClassifyAdapter(getChildFragmentManager(), list));
                }
                else
                {
                    // A null response or null data leaves the pager without pages.
                    MyToast.show(getActivity(), "数据加载失败");
                }
            }

            @Override
            public void onFailure(String ex)
            {
                hideLoading();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class CourseClassifyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter
    {

        private ArrayList<Grade.Data> grades;


        public CourseClassifyAdapter(FragmentManager fragmentManager, ArrayList<Grade.Data> grades)
        {
            super(fragmentManager);
            this.grades = grades;
        }

        @Override
        public int getCount()
        {
            // Returns 0 for a null list.
            return grades == null ? 0 : grades.size();
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container)
        {
            // Reuses the old tab view when one is given; the cast below expects view_tab's root to
            // be a TextView.
            if (convertView == null)
            {
                convertView = inflate.inflate(R.layout.view_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            // Removes the substring 小学 from the grade name to shorten the tab label.
            textView.setText(grades.get(position).name.replace("小学", ""));
            int padding = ConvertUtils.dp2px(10f);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position)
        {
            // Each page gets the grade at the same index as its tab, including the empty-id entry
            // at 0.
            return TestTabChild3SubFragment.newInstance(grades.get(position));
        }


        @Override
        public int getItemPosition(Object object)
        {
            // Makes the pager drop and recreate every page whenever the data set changes, instead
            // of keeping the old fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
