/*
 * Shows a student's report for the last 30 days. onCreate computes the window as Unix-second
 * strings and sends one studentMonthReport request. On success it either fills the list with a new
 * ReportAdapter2 over result.data or shows the empty-state image. Only the back button is
 * clickable.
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

import com.blankj.utilcode.util.TimeUtils;
import com.rennovio.yswapp.R;
import com.ralvirix.app.baselibrary.common.utils.MyTimeUtil;
import com.rennovio.yswapp.data.bean.ReportBean2;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.ReportAdapter2;

public class ReportActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    private String activity_name;
    private String startTime;
    private String endTime;
    private ReportAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2);
        ButterKnife.bind(this);
        showLoading();
        // Report covers the last 30 days, as Unix seconds
        startTime = TimeUtils.string2Millis(MyTimeUtil.getTimeDay("yyyy-MM-dd HH:mm:ss", -30)) / 1000 + "";
        // The start is formatted with pattern yyyy-MM-dd HH:mm:ss and parsed back, which drops any
        // sub-second part. Both bounds use long division by 1000 and become strings through
        // concatenation; for example 1700000000123 ms becomes "1700000000".
        endTime = TimeUtils.getNowMills() / 1000 + "";
        activity_name = getIntent().getStringExtra("activity_name");
        tvActivityName.setText(activity_name);
        DataProvider.studentMonthReport(startTime, endTime, new DataListener<ReportBean2>() {
            @Override
            public void onSuccess(ReportBean2 result) {
                hideLoading();
                if (result != null) {
                    // Null data and an empty list are treated alike; a null result itself changes
                    // no views.
                    if (result.data == null || result.data.isEmpty()) {
                        ivNodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter gets result.data itself; the activity keeps no list of its
                        // own.
                        adapter = new ReportAdapter2(context, result.data);
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure only hides the indicator.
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
