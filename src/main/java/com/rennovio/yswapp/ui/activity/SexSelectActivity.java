/*
 * Lets the user pick a sex value of "1" or "2" by tapping one of two rows, which moves a check
 * image between them, then saves the choice to the server. The current value arrives in the "sex"
 * intent extra and is kept in a field that each tap overwrites. Saving sends it with the session
 * and user id and, when the server returns code 1, returns it to the caller under "result_sex"
 * with RESULT_OK.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

public class SexSelectActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvAutoSwitch;
    ImageView imageSelectedAutoSwitch;
    LinearLayout layoutAutoSwitch;
    TextView tvShowAnalysis;
    ImageView imageSelectedShowAnalysis;
    LinearLayout layoutShowAnalysis;

    /**
     * Holds "1", "2", or whatever value the caller passed in; it stays null if no extra was given
     * and no row has been tapped, and it is sent to the server as it is.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_select);
        ButterKnife.bind(this);

        sex = getIntent().getStringExtra("sex");

        // Any value other than "1" or "2" leaves both check images in their layout default state.
        if ("1".equals(sex)) {
            imageSelectedAutoSwitch.setVisibility(View.VISIBLE);
        } else if ("2".equals(sex)) {
            imageSelectedShowAnalysis.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_auto_switch:
                imageSelectedAutoSwitch.setVisibility(View.VISIBLE);
                imageSelectedShowAnalysis.setVisibility(View.GONE);
                // Each tap shows one check image and hides the other, so at most one appears
                // selected once the user has tapped a row.
                sex = "1";
                break;
            case R.id.layout_show_analysis:
                imageSelectedAutoSwitch.setVisibility(View.GONE);
                imageSelectedShowAnalysis.setVisibility(View.VISIBLE);
                sex = "2";
                break;
            case R.id.tv_save:
                // The three nulls fill the other profile arguments, so only the sex value is sent
                // alongside the session and user id.
                DataProvider.updateUserInfo(UserManager.getSessionid(),UserManager.getUserId(),null,null,null,sex,new DataListener<BindPhoneResult>() {
                    @Override
                    public void onSuccess(BindPhoneResult resultData) {
                        // A missing result or status is reported as a load failure and the screen
                        // stays open.
                        if(resultData == null || resultData.status == null){
                            MyToast.show(SexSelectActivity.this,"数据加载失败");
                        }else {
                            // The server's message is shown for every status, but only code 1
                            // returns the value to the caller and closes the screen.
                            MyToast.show(SexSelectActivity.this, resultData.status.msg);
                            if(resultData.status.code == 1){
                                Intent intent = new Intent(context,UserInfoActivity.class);
                                intent.putExtra("result_sex",sex);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onLoading() {
                    }
                });
                break;

        }
    }
}
