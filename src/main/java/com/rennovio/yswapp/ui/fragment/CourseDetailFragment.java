/*
 * Shows one tab of a course's detail: either the introduction text or a flattened unit tree.
 * newInstance stores the tab position and the serializable CourseDetail in the arguments, and
 * onCreate reads them back. onCreateView binds the views and fills whichever one the position
 * selects, and onDestroyView unbinds. Without a CourseDetail the layout is returned unfilled.
 */
package com.rennovio.yswapp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.CourseDetail;
import com.rennovio.yswapp.data.bean.TitleList;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 *
 */
public class CourseDetailFragment extends BaseFragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_COURSE_DETAIL = "courseDetail";

    Unbinder unbinder;
    TextView tvContent;
    ListView titleList;
    private int position;
    /**
     * Null when the fragment has no arguments or none was stored; onCreateView then skips all
     * filling.
     */
    private CourseDetail courseDetail;

    /**
     * position picks the tab: 0 shows the introduction, 1 the unit tree; other values leave the
     * layout as inflated.
     */
    public static CourseDetailFragment newInstance(int position, CourseDetail courseDetail) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_COURSE_DETAIL, courseDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt defaults to 0, so a Bundle without a position selects the introduction.
            position = getArguments().getInt(ARG_POSITION);
            courseDetail = (CourseDetail) getArguments().getSerializable(ARG_COURSE_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Past this check courseDetail.data is read without a null test, so a non-null
        // CourseDetail is expected to carry data.
        if (courseDetail == null)
            return view;
        switch (position) {
            case 0:
                titleList.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                // An empty or null introduction leaves the TextView with its layout text.
                if (!TextUtils.isEmpty(courseDetail.data.introduce)) {
                    tvContent.setText(courseDetail.data.introduce);
                }
                break;
            case 1:
                titleList.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                // Flattens units, sub-units and knowledge points depth first, tagging each level
                // 1, 2 or 3. For example, unit U with sub-units S1 (points K1, K2) and S2 gives U,
                // S1, K1, K2, S2. Null child lists are skipped.
                List<TitleList> titleItems = new ArrayList<>();
                if (courseDetail.data.list != null) {
                    for (CourseDetail.Data.TitleList unit : courseDetail.data.list) {
                        TitleList title = new TitleList();
                        title.id = unit.id;
                        // Units and sub-units share a left margin of 30, so only the level tells
                        // them apart; points sit at 90.
                        title.margin_left = 30;
                        title.name = unit.name;
                        title.level = 1;
                        titleItems.add(title);
                        if (unit.subUnitList != null) {
                            for (CourseDetail.Data.TitleList.SubTitleList subUnit : unit.subUnitList) {
                                TitleList title2 = new TitleList();
                                title2.id = subUnit.id;
                                title2.margin_left = 30;
                                title2.name = subUnit.name;
                                title2.level = 2;
                                titleItems.add(title2);
                                if (subUnit.kpList != null) {
                                    for (CourseDetail.Data.TitleList.SubTitleList.KpList kp : subUnit.kpList) {
                                        TitleList title3 = new TitleList();
                                        title3.id = kp.id;
                                        title3.margin_left = 90;
                                        title3.name = kp.name;
                                        title3.level = 3;
                                        titleItems.add(title3);
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter reads titleItems as built above, so the row order is the flattening
                // order.
                CommonAdapter adapter = new CommonAdapter<TitleList>(getActivity(), titleItems, R.layout.item_title) {
                    @Override
                    public void convert(ViewHolder holder, TitleList t, int position) {
                        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout_title);
                        LinearLayout layout_divider = (LinearLayout) holder.getView(R.id.layout_divider);

                        // Params are rebuilt on each bind so the margin matches this row's level.
                        // setMargins takes pixels, so 30 and 90 are not scaled for screen density.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(t.margin_left, 0, 0, 0);
                        layout.setLayoutParams(layoutParams);

                        TextView title = (TextView) holder.getView(R.id.tv_title);
                        title.setText(t.name);
                        // The level sets colour, size and the divider: level 1 uses the title_text
                        // colour at size 18, level 2 black at 15, and level 3 gray at 13 with the
                        // divider shown. Other levels keep the view's current styling.
                        if (t.level == 1) {
                            layout_divider.setVisibility(View.GONE);
                            title.setTextColor(getResources().getColor(R.color.title_text));
                            title.setTextSize(18f);
                        } else if (t.level == 2) {
                            layout_divider.setVisibility(View.GONE);
                            title.setTextColor(Color.BLACK);
                            title.setTextSize(15f);
                        } else if (t.level == 3) {
                            layout_divider.setVisibility(View.VISIBLE);
                            title.setTextColor(Color.GRAY);
                            title.setTextSize(13f);
                        }
                    }
                };
                titleList.setAdapter(adapter);
                break;
            default:
                break;
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes away. onCreateView binds again for each new
        // view, so each unbind pairs with one bind.
        unbinder.unbind();
    }
}
