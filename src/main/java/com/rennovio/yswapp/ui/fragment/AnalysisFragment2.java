/*
 * Shows star results for each checkpoint of a course and lets the user retrain a checkpoint or
 * open its wrong questions. onCreateView binds the views, turns off the list's pull gestures and
 * requests checkpoint analysis for the course id from the arguments. The reply fills a summary
 * line and the shared list, and a new adapter is set each time. Row taps open a dialog whose two
 * callbacks choose between TestingActivity and WrongQuestionListActivity.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.GetCheckpointAnalysis;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.activity.WrongQuestionListActivity;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.TrainTabChild2Dialog;
import com.rennovio.yswapp.ui.widget.XListView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 闯关星级
 *
 */
public class AnalysisFragment2 extends BaseFragment {
    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String COURSE_ID = "courseId";

    /**
     * Bound by AnalysisFragment2_ViewBinding and cleared by its unbind.
     */
    TextView tvCourseState;
    XListView listview;

    Unbinder unbinder;
    private String courseId;
    /**
     * Refilled on each reply, so a rebuilt view lists each row once; the adapter reads this same
     * list.
     */
    private ArrayList<GetCheckpointAnalysis.DataBean> checkpointAnalysisList = new ArrayList<>();
    /**
     * Replaced by a new instance on every successful reply.
     */
    private CommonAdapter adapter;

    public static AnalysisFragment2 newInstance(String courseId) {
        AnalysisFragment2 fragment = new AnalysisFragment2();
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis2,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        // With both pull actions off, the XListView shows only the rows of one reply, with no
        // load-more or refresh.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        // Expects the Bundle from newInstance; a fragment built any other way has null arguments
        // here.
        courseId = getArguments().getString(COURSE_ID);
        DataProvider.GetCheckpointAnalysis(courseId, new DataListener<GetCheckpointAnalysis>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(final GetCheckpointAnalysis t) {
                // A null reply or null data leaves the summary and list unchanged, and nothing
                // tells the user.
                if (t != null && t.data != null) {
                    tvCourseState.setText("一共做了 " + t.countKp + " 个知识点，一共" + t.totalStar + "颗星，已获得 " + t.countStar + " 颗星");
                    checkpointAnalysisList.clear();
                    checkpointAnalysisList.addAll(t.data);
                    adapter = new CommonAdapter<GetCheckpointAnalysis.DataBean>(context, checkpointAnalysisList, R.layout.item_train_analysis_sub_list) {

                        @Override
                        public void convert(ViewHolder viewHolder, final GetCheckpointAnalysis.DataBean item, final int position) {
                            viewHolder.setText(R.id.tv_title, item.name);
                            ((MaterialRatingBar) viewHolder.getView(R.id.rating_bar)).setRating(item.star);
                            viewHolder.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String message;
                                    // The message only changes the wording. With no wrong
                                    // questions it asks about retraining alone; otherwise it
                                    // offers both choices.
                                    if (item.WrongQuestionCount == 0) {
                                        message = "是否重新训练？";
                                    } else {
                                        message = "请选择消灭错题或重新训练";
                                    }
                                    new TrainTabChild2Dialog(context, message, new TrainTabChild2Dialog.IDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Starts a retraining run for this checkpoint with
                                            // isAgain "1", the checkpoint id as kpId and a fixed
                                            // from value.
                                            Intent intent = new Intent();
                                            intent.setClass(context, TestingActivity.class);
                                            intent.putExtra("isAgain", "1");
                                            intent.putExtra("kpId", item.id + "");
                                            intent.putExtra("from", "PlayGameDialog");
                                            // game_index is 1-based: the first row, position 0,
                                            // sends "1", and the third row sends "3".
                                            intent.putExtra("game_index", (position + 1) + "");
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {
                                            // The cancel callback opens wrong questions only when
                                            // there are some; with a count of 0 it does nothing.
                                            // This passes kpId, whereas AnalysisFragment1 passes
                                            // subUnitId.
                                            if (item.WrongQuestionCount != 0) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, WrongQuestionListActivity.class);
                                                intent.putExtra("kpId", item.id + "");
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    };
                    // Setting the adapter after refilling the list shows the new rows, and the
                    // earlier adapter is dropped.
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
        return view;
    }

}
