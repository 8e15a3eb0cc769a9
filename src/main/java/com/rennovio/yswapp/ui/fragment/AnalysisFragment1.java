/*
 * Loads a knowledge-point diagnosis for one course and the stored user, then fills a two-slice pie
 * chart, three count labels and two lists in the inflated layout. newInstance puts the course id
 * into the arguments. onCreateView reads it back, binds the views through ButterKnife and starts
 * the DataProvider request. All drawing happens in the onSuccess callback, which uses view fields
 * bound earlier in the same onCreateView.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.TestingAnalysis;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.activity.WrongQuestionListActivity;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MyListView_v2;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.PieChartView;

import java.util.ArrayList;

/**
 * 知识点诊断
 *
 */
public class AnalysisFragment1 extends BaseFragment {
    /**
     * Argument key written by newInstance and read in onCreateView; both must use it for the
     * course id to arrive.
     */
    private static final String COURSE_ID = "courseId";

    /**
     * Bound views, set from the layout by AnalysisFragment1_ViewBinding and set back to null by
     * its unbind.
     */
    ImageView ivIconTop;
    RelativeLayout layoutMasterLabel;
    View viewDividerTop;
    RelativeLayout layoutHaveMaster;
    View viewDividerBottom;
    ImageView ivIconMiddle;
    MyListView_v2 listWeak;
    ImageView ivIconBottom;
    MyListView_v2 listMaster;
    PieChartView pieChart;
    TextView tvChatText;
    TextView tvWeak;
    TextView tvMaster;
    ScrollView scrollView;

    Unbinder unbinder;
    private String courseId;
    /**
     * Sent unchanged as the subject argument of the request from this fragment.
     */
    private String subjectId = "1";
    /**
     * Read from SPUtils at view creation; an empty string when no "userId" is stored.
     */
    private String userId;
    /**
     * Both adapters are replaced by new instances on each successful reply rather than updated.
     */
    private CommonAdapter weakAdapter;
    private CommonAdapter masterAdapter;

    public static AnalysisFragment1 newInstance(String courseId) {
        AnalysisFragment1 fragment = new AnalysisFragment1();
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis1,
                container, false);
        unbinder = ButterKnife.bind(this, view);

        // getArguments() is expected to be non-null here, so the fragment must be created through
        // newInstance.
        courseId = getArguments().getString(COURSE_ID);
        userId = SPUtils.getInstance().getString("userId", "");
        DataProvider.getTestingAnalysis(courseId, subjectId, userId, new DataListener<TestingAnalysis>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(TestingAnalysis t) {
                // hideLoading accepts a null dialog, so this call works even though this fragment
                // never calls showLoading.
                hideLoading();
                if (t != null && t.data != null) {
                    // Two slices: grasped first in blue, not grasped second in yellow, each
                    // labelled with its count plus "个". For counts 7 and 3 the labels are "7个" and
                    // "3个".
                    ArrayList<PieChartView.PieceDataHolder> list = new ArrayList<>();
                    list.add(new PieChartView.PieceDataHolder(t.data.countGraspKp, Color.parseColor("#01a6ff"), t.data.countGraspKp + "个"));
                    list.add(new PieChartView.PieceDataHolder(t.data.countNotGraspKp, Color.parseColor("#ffc001"), t.data.countNotGraspKp + "个"));
                    pieChart.setData(list);
                    // The total comes from its own field, t.data.count, not from adding the two
                    // slice counts.
                    tvChatText.setText("(共" + t.data.count + "个知识点)");
                    tvWeak.setText("(共" + t.data.countNotGraspKp + "个知识点)");
                    tvMaster.setText("(共" + t.data.countGraspKp + "个知识点)");

                    // Each weak row shows the point name and reveals layout_write only when
                    // wrongQuestion is non-zero; tapping it opens WrongQuestionListActivity with
                    // that point's subUnitId.
                    weakAdapter = new CommonAdapter<TestingAnalysis.DataBean.NotGraspKpBean>(context, t.data.NotGraspKp, R.layout.item_analysis) {
                        @Override
                        public void convert(ViewHolder viewHolder, final TestingAnalysis.DataBean.NotGraspKpBean item, int position) {
                            ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.name);
                            if (item.wrongQuestion != 0) {
                                viewHolder.getView(R.id.layout_write).setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getView(R.id.layout_write).setVisibility(View.GONE);
                            }
                            // The listener is attached even when the view is GONE, but a GONE view
                            // receives no taps, so only rows with wrong questions react.
                            viewHolder.getView(R.id.layout_write).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, WrongQuestionListActivity.class);
                                    intent.putExtra("subUnitId", item.subUnitId);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    // Built the same way as weakAdapter but over graspKp, so mastered points that
                    // have wrong questions also link to their list.
                    masterAdapter = new CommonAdapter<TestingAnalysis.DataBean.GraspKpBean>(context, t.data.graspKp, R.layout.item_analysis) {
                        @Override
                        public void convert(ViewHolder viewHolder, final TestingAnalysis.DataBean.GraspKpBean item, int position) {
                            ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.name);
                            if (item.wrongQuestion != 0) {
                                viewHolder.getView(R.id.layout_write).setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getView(R.id.layout_write).setVisibility(View.GONE);
                            }
                            viewHolder.getView(R.id.layout_write).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, WrongQuestionListActivity.class);
                                    intent.putExtra("subUnitId", item.subUnitId);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    listWeak.setAdapter(weakAdapter);
                    listMaster.setAdapter(masterAdapter);
                    scrollView.scrollTo(0, 0);
                } else {
                    // Reached when the reply or its data is null; onFailure and onLoading leave
                    // the screen unchanged.
                    MyToast.show(context, "数据加载失败");
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
        return view;
    }

}
