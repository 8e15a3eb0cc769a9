/*
 * Reads the course name, ids and user id from the launching intent, shows the title, then loads
 * the exam records through DataProvider.CourseExamList. loadData flattens the units into the
 * parallel lists subUnitList and unitNames, and the outer adapter reads both by position. Each row
 * builds its own grid adapter for the knowledge points of its sub-unit. Every screen opened from a
 * row uses request code 2, and onActivityResult reloads on that code. The adapter is created
 * before loadData runs because the success callback notifies it.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.RecordList;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Test records of a finished course: one row per sub-unit (headed by its unit's name) with a grid
 * of its knowledge points and their scores, laid out like MyCourseUnitActivity. A knowledge point
 * opens its analysis (examStatus 1) or its answer record; the wrong-question button opens
 * WrongQuestionListActivity for the sub-unit.
 */
public class RecordListActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through RecordListActivity_ViewBinding, and nulled
     * again on unbind.
     */
    ImageView ivBack;
    TextView tvCourseName;
    ListView listRecord;

    /**
     * Outer list adapter over subUnitList. It is created before the first load so the callback can
     * call notifyDataSetChanged on it.
     */
    private CommonAdapter<RecordList.DataBean.SubUnitBean> adapter;
    /**
     * Sub-units of every unit in server order, with their unit names at the same positions.
     */
    private ArrayList<RecordList.DataBean.SubUnitBean> subUnitList = new ArrayList<>();
    /**
     * Always the same length as subUnitList, because loadData adds to both in the same step and
     * convert indexes unitNames with the row position.
     */
    private ArrayList<String> unitNames = new ArrayList<>();

    private String courseName;
    private String courseId;
    private String subjectId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        // getStringExtra gives null for an absent extra, and these values are passed to
        // CourseExamList unchanged.
        courseName = getIntent().getStringExtra("courseName");
        courseId = getIntent().getStringExtra("courseId");
        subjectId = getIntent().getStringExtra("subjectId");
        userId = getIntent().getStringExtra("userId");
        tvCourseName.setText(courseName);

        // The inner grid adapter is rebuilt on every convert call, so a recycled row always shows
        // the grid of its current sub-unit.
        adapter = new CommonAdapter<RecordList.DataBean.SubUnitBean>(this, subUnitList, R.layout.item_unit) {
            @Override
            public void convert(ViewHolder holder, final RecordList.DataBean.SubUnitBean subUnit, int position) {
                // The row title is the unit name, a space, then the sub-unit name. For example,
                // "Unit 1" and "Lesson 2" give "Unit 1 Lesson 2".
                holder.setText(R.id.tv_unit_name, unitNames.get(position) + " " + subUnit.name);
                final List<RecordList.DataBean.SubUnitBean.KpListBean> kpList = subUnit.kpList;
                GridView gridView = (GridView) holder.getView(R.id.gridView_unit);
                // A null kpList shows an empty grid instead of failing.
                gridView.setAdapter(new CommonAdapter<RecordList.DataBean.SubUnitBean.KpListBean>(RecordListActivity.this, kpList == null ? new ArrayList<RecordList.DataBean.SubUnitBean.KpListBean>() : kpList, R.layout.item_sub_unit) {
                    @Override
                    public void convert(ViewHolder holder, RecordList.DataBean.SubUnitBean.KpListBean kp, int position) {
                        holder.setText(R.id.tv_sub_unit_name, kp.name);
                        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
                        // The maximum is 100 and the progress is the raw score, so a score of 80
                        // fills 80 of 100 parts of the bar.
                        ratingBar.setMax(100);
                        ratingBar.setProgress(kp.score);
                        ImageView icon = (ImageView) holder.getView(R.id.icon_sub_unit);
                        // examStatus -1 gets the normal icon, and every other status gets the
                        // pressed icon.
                        if (kp.examStatus == -1) {
                            icon.setBackground(getResources().getDrawable(R.drawable.course_icon_normal));
                        } else {
                            icon.setBackground(getResources().getDrawable(R.drawable.course_icon_pressed));
                        }
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The clicked point is read from the kpList captured for this row. A null
                        // kpList left the grid empty, so no click reaches here in that case.
                        RecordList.DataBean.SubUnitBean.KpListBean kp = kpList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("progressId", kp.progressId);
                        // examStatus 1 opens AnalysisActivity and also passes kpId. Any other
                        // status opens RecordDetailActivity with only progressId.
                        if (1 == kp.examStatus) {
                            intent.putExtra("kpId", kp.id);
                            intent.setClass(RecordListActivity.this, AnalysisActivity.class);
                        } else {
                            intent.setClass(RecordListActivity.this, RecordDetailActivity.class);
                        }
                        // Request code 2 makes onActivityResult reload, whatever the result code.
                        startActivityForResult(intent, 2);
                    }
                });
                Button wrongQuestion = (Button) holder.getView(R.id.btn_to_wong_question);
                // The button is hidden when the count is zero or negative. Its label and listener
                // are still set below.
                if (subUnit.wrongQuestion > 0) {
                    wrongQuestion.setVisibility(View.VISIBLE);
                } else {
                    wrongQuestion.setVisibility(View.GONE);
                }
                // The label is the fixed prefix plus the count in parentheses, so a count of 3
                // appends "(3)".
                wrongQuestion.setText("消灭错题" + "(" + subUnit.wrongQuestion + ")");
                wrongQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("subUnitId", subUnit.id);
                        intent.setClass(RecordListActivity.this, WrongQuestionListActivity.class);
                        startActivityForResult(intent, 2);
                    }
                });
            }
        };
        listRecord.setAdapter(adapter);

        // The loading indicator is hidden again in both onSuccess and onFailure.
        showLoading();
        loadData();
    }

    private void loadData() {
        DataProvider.CourseExamList(courseId, subjectId, userId, new DataListener<RecordList>() {
            @Override
            public void onSuccess(RecordList recordList) {
                hideLoading();
                // A null body or null data shows a toast and keeps the rows that were shown
                // before.
                if (recordList == null || recordList.data == null) {
                    MyToast.show(RecordListActivity.this, "数据加载失败");
                    return;
                }
                // Both lists are cleared together, so a reload from onActivityResult replaces the
                // rows instead of appending to them.
                subUnitList.clear();
                unitNames.clear();
                for (RecordList.DataBean unit : recordList.data) {
                    // A unit with no sub-units adds no rows.
                    if (unit.subUnit == null) {
                        continue;
                    }
                    for (RecordList.DataBean.SubUnitBean subUnit : unit.subUnit) {
                        subUnitList.add(subUnit);
                        unitNames.add(unit.name);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the loader is hidden and the list keeps its previous contents.
                hideLoading();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    /**
     * Wired to iv_back by the view binding. Any other id falls through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scores and wrong-question counts may have changed on the opened screen.
        if (requestCode == 2) {
            loadData();
        }
    }
}
