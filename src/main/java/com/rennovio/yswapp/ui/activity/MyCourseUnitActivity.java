/*
 * Shows the sub-units and knowledge points of one course unit, and lets the user switch units,
 * open a point's test or analysis, or open a sub-unit's wrong questions. onCreate reads the
 * selection from the Intent and asks DataProvider for the unit. On success it fills subUnitList,
 * builds unitAdapter over it and builds the unit popup from the returned unit list. A unit switch
 * and a return from any started screen both re-request data, refill the same subUnitList and
 * notify unitAdapter. unitId starts as the Intent's value and becomes the last unit switched to
 * successfully.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.MyCourseUnit;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MyPopWindow;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCourseUnitActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    ImageView ivBack;
    TextView tvCourseName;
    FrameLayout layoutUnitIcon;
    TextView tvUnitName;
    FrameLayout layoutUnit;
    ListView listUnit;

    /**
     * Built once, on the first successful load. It stays null if that load fails, which is why
     * onActivityResult checks it.
     */
    private CommonAdapter<MyCourseUnit.Data.SubUnitList> unitAdapter;
    /**
     * Created only when the first load returns a unit list, so tapping the unit header does
     * nothing until then.
     */
    private MyPopWindow popWindow;
    /**
     * The list unitAdapter is built with. Every reload clears and refills this same object instead
     * of assigning a new list.
     */
    public ArrayList<MyCourseUnit.Data.SubUnitList> subUnitList = new ArrayList<MyCourseUnit.Data.SubUnitList>();

    /**
     * Request parameters from the Intent, reused for every reload. Only unitId changes, after a
     * successful unit switch.
     */
    private String gradeId;
    private String courseId;
    private String volume;
    private String subjectId;
    private String userId;
    private String unitId;
    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_unit);
        ButterKnife.bind(this);
        // The loading state lasts until the first request succeeds or fails, since both callbacks
        // call hideLoading.
        showLoading();
        gradeId = getIntent().getStringExtra("gradeId");//选中的年级id
        courseId = getIntent().getStringExtra("courseId");
        volume = getIntent().getStringExtra("volume");//上册还是下册
        subjectId = getIntent().getStringExtra("subjectId");//科目id
        userId = getIntent().getStringExtra("userId");//用户id
        unitId = getIntent().getStringExtra("unitId");
        courseName = getIntent().getStringExtra("courseName");
        // Any extra missing from the Intent is null and is passed to the request as null.
        tvCourseName.setText(courseName);
        //加载新页面数据
        DataProvider.getMyCourseUnit(gradeId, courseId, volume, subjectId, userId, unitId, new DataListener<MyCourseUnit>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(final MyCourseUnit data) {
                hideLoading();
                // Null data, null data.data or a null subUnitList each end in the same failure
                // toast, and then no adapter or popup is built.
                if (data != null) {
                    if ((data.data != null) && (data.data.subUnitList != null)) {
                        subUnitList.clear();
                        subUnitList.addAll(data.data.subUnitList);
                        // Each row shows one sub-unit's name, a grid of its knowledge points and a
                        // wrong-question button.
                        unitAdapter = new CommonAdapter<MyCourseUnit.Data.SubUnitList>(MyCourseUnitActivity.this, subUnitList, R.layout.item_unit) {
                            @Override
                            public void convert(ViewHolder holder, final MyCourseUnit.Data.SubUnitList subUnit,int position) {
                                holder.setText(R.id.tv_unit_name, subUnit.name);
                                final ArrayList<MyCourseUnit.Data.SubUnitList.KpList> kpList = subUnit.kpList;
                                // When kpList is null, a recycled row's grid and wrong-question
                                // button are cleared.
                                if (kpList != null) {
                                    // The grid gets a fresh adapter on every row bind, so a
                                    // recycled row shows only the current sub-unit's points.
                                    GridView gridView = (GridView) holder.getView(R.id.gridView_unit);
                                    //Adapter
                                    gridView.setAdapter(new CommonAdapter<MyCourseUnit.Data.SubUnitList.KpList>(MyCourseUnitActivity.this, kpList,R.layout.item_sub_unit) {
                                        @Override
                                        public void convert(ViewHolder holder, MyCourseUnit.Data.SubUnitList.KpList kp, int position) {
                                            holder.setText(R.id.tv_sub_unit_name, kp.name);
                                            MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
                                            // Scores are measured against a maximum of 100, so a
                                            // score of 75 fills three quarters of the bar.
                                            ratingBar.setMax(100);
                                            ImageView icon = (ImageView) holder.getView(R.id.icon_sub_unit);
                                            // Only examStatus -1 gets the normal icon. Any other
                                            // value, such as 0 or 1, gets the pressed icon, and
                                            // the score is set the same way in both cases.
                                            if (kp.examStatus == -1) {
                                                ratingBar.setProgress(kp.score);
                                                icon.setBackground(MyCourseUnitActivity.this.getResources().getDrawable(R.drawable.course_icon_normal));
                                            } else {
                                                ratingBar.setProgress(kp.score);
                                                icon.setBackground(MyCourseUnitActivity.this.getResources().getDrawable(R.drawable.course_icon_pressed));
                                            }
                                        }
                                    });
                                    //点击知识点进入分析页或测试页
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                            Intent intent = new Intent();
                                            // kpList is the final list captured for this row, so
                                            // position indexes that row's points.
                                            MyCourseUnit.Data.SubUnitList.KpList kp = kpList.get(position);
                                            // Only examStatus 1 opens the analysis page. Any other
                                            // value opens a test, so a point with status 0 shows
                                            // the pressed icon yet still opens the test.
                                            if (1 == kp.examStatus) {
                                                //已测试过，跳到分析页
                                                intent.putExtra("progressId", kp.progressId);
                                                intent.putExtra("kpId", kp.id);
                                                intent.setClass(MyCourseUnitActivity.this, AnalysisActivity.class);
                                            } else {
                                                //未测试过，跳到测试页
                                                intent.putExtra("isAgain", "0");
                                                intent.putExtra("kpId", kp.id);
                                                intent.setClass(MyCourseUnitActivity.this, TestingActivity.class);
                                            }
                                            // Both destinations use request code 2, and
                                            // onActivityResult reloads the current unit when the
                                            // user comes back.
                                            MyCourseUnitActivity.this.startActivityForResult(intent, 2);
                                        }
                                    });
                                    Button wrongQuestion = (Button) holder.getView(R.id.btn_to_wong_question);
                                    int wrongQuestionCount = subUnit.wrongQuestion;
                                    // A count of 3 shows the button as 消灭错题(3). A count of 0 or
                                    // less hides it, though its text and listener are still set.
                                    if (wrongQuestionCount > 0) {
                                        wrongQuestion.setVisibility(View.VISIBLE);
                                    } else {
                                        wrongQuestion.setVisibility(View.GONE);
                                    }
                                    wrongQuestion.setText("消灭错题" +
                                            "(" + wrongQuestionCount + ")");
                                    wrongQuestion.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            // subUnit here is the row item, so this passes
                                            // that row's id.
                                            intent.putExtra("subUnitId", subUnit.id);
                                            intent.setClass(MyCourseUnitActivity.this, WrongQuestionListActivity.class);
                                            MyCourseUnitActivity.this.startActivityForResult(intent, 2);
                                        }
                                    });
                                } else {
                                    ((GridView) holder.getView(R.id.gridView_unit)).setAdapter(null);
                                    holder.getView(R.id.btn_to_wong_question).setVisibility(View.GONE);
                                }
                            }
                        };
                        listUnit.setAdapter(unitAdapter);
                        if (data.data.unitList != null) {
                            for (MyCourseUnit.Data.UnitList unit : data.data.unitList) {
                                // Sets selected true only where the id equals unitId and false
                                // everywhere else, so the flags mark the unit first opened.
                                if (unit.id.equals(unitId)) {
                                    unit.selected = true;
                                } else {
                                    unit.selected = false;
                                }
                            }
                            popWindow = new MyPopWindow(MyCourseUnitActivity.this, data.data.unitList, new MyPopWindow.MyPopWindowListener() {
                                @Override
                                public void onItemClick(MyCourseUnit.Data.UnitList model) {
                                    // The popup closes before the request is sent, and no loading
                                    // state is shown during a switch.
                                    popWindow.close();
                                    DataProvider.getMyCourseUnit(gradeId, courseId, volume, subjectId, userId, model.id, new DataListener<MyCourseUnit>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onSuccess(MyCourseUnit data) {
                                            if (data != null) {
                                                if ((data.data != null) && (data.data.subUnitList != null)) {
                                                    // Set once the new unit's list is here, so that the
                                                    // header, the list and later reloads in
                                                    // onActivityResult agree.
                                                    tvUnitName.setText(model.name);
                                                    unitId = model.id;
                                                    subUnitList.clear();
                                                    subUnitList.addAll(data.data.subUnitList);
                                                    // Notifying the existing adapter redraws the rows
                                                    // from the refilled list without building a new
                                                    // adapter.
                                                    unitAdapter.notifyDataSetChanged();
                                                } else {
                                                    MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                                                }
                                            } else {
                                                MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                                            }
                                        }

                                        // A failed unit switch keeps the old unit; MyHttpCallback
                                        // shows the message.
                                        @Override
                                        public void onFailure(String e) {

                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                    }
                } else {
                    MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure only the loading state is removed. The list stays empty and no popup
                // exists.
                hideLoading();
            }
        });
    }

    //单击事件统一处理
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and ignores any id other than these two.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The popup is anchored to the unit header frame.
            case R.id.layout_unit:
                if (popWindow != null) {
                    popWindow.show(layoutUnit);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the current unitId for any request or result code, including when the started
        // screen closes with no result.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        DataProvider.getMyCourseUnit(gradeId, courseId, volume, subjectId, userId, unitId, new DataListener<MyCourseUnit>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(MyCourseUnit data) {
                hideLoading();
                if (data != null) {
                    if ((data.data != null) && (data.data.subUnitList != null)) {
                        subUnitList.clear();
                        subUnitList.addAll(data.data.subUnitList);
                        // The adapter exists only if the first load succeeded. Otherwise only the
                        // list is refilled.
                        if (unitAdapter != null) {
                            unitAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                    }
                } else {
                    MyToast.show(MyCourseUnitActivity.this, "数据加载失败");
                }
            }

            // A failed refresh leaves the previous rows in place.
            @Override
            public void onFailure(String e) {

            }
        });
    }
}
