/*
 * Loads a course report for the type and time passed in the Intent and shows it as a list of at
 * most two sections: basic knowledge first, key abilities second. onCreate shows the loading
 * indicator and sends one GetCourseReport request. Its success callback rebuilds mData, builds a
 * new ReportAdapter over it, and switches between the list and the empty-state image. Only the
 * back button is clickable.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.ReportBean;
import com.rennovio.yswapp.data.bean.ReportResult;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.ReportAdapter;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    /**
     * Read from the Intent in onCreate and passed unchanged to GetCourseReport; it is null if the
     * caller omits the extra.
     */
    private String getType;
    private String activity_name;
    private String LastTime;
    private ReportAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter; it is cleared at the start of every
     * success callback.
     */
    private ArrayList<ReportResult> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        showLoading();
        getType = getIntent().getStringExtra("getType");
        LastTime = getIntent().getStringExtra("LastTime");
        activity_name = getIntent().getStringExtra("activity_name");
        tvActivityName.setText(activity_name);
        DataProvider.GetCourseReport(getType, LastTime, new DataListener<ReportBean>() {
            @Override
            public void onSuccess(ReportBean result) {
                hideLoading();
                // mData is cleared before the null check, so a null result leaves it empty without
                // changing any view's visibility.
                mData.clear();
                if (result != null) {
                    ReportResult reportResult;
                    ArrayList<ReportBean.DataBean.DataBean1> basicKnowledge = result.data.basicKnowledge;
                    // A section is added only for a non-empty list, so mData ends with zero, one
                    // or two entries. For example, an empty basicKnowledge with three keyAbility
                    // items gives a single section.
                    if (basicKnowledge != null && !basicKnowledge.isEmpty()) {
                        reportResult = new ReportResult();
                        reportResult.type = "必备知识";
                        reportResult.data = basicKnowledge;
                        mData.add(reportResult);
                    }
                    ArrayList<ReportBean.DataBean.DataBean1> keyAbility = result.data.keyAbility;
                    if (keyAbility != null && !keyAbility.isEmpty()) {
                        reportResult = new ReportResult();
                        reportResult.type = "关键能力与技能";
                        reportResult.data = keyAbility;
                        mData.add(reportResult);
                    }
                    // The empty-state image replaces the list when neither section had items.
                    if (mData.isEmpty()) {
                        ivNodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        adapter = new ReportAdapter(context, mData);
                        listview.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only the indicator is hidden; the views keep their layout defaults.
                hideLoading();

            }

            @Override
            public void onLoading() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
