/*
 * Binds a phone number to the logged-in account using an SMS code. onViewClicked validates the
 * typed number, and for binding also a non-empty code. The send path has the server check the
 * number; if that succeeds it starts a 60-second countdown and requests the code. The bind path
 * sends the number and code with the session and user id. A bind response with code 1 returns the
 * number to the caller as RESULT_OK and closes the screen. The countdown's label doubles as state,
 * because a code request is sent only while the label shows its idle text.
 */
package com.rennovio.yswapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

/**
 * 手机号绑定
 */
public class BindPhoneActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvActivityName;
    EditText editPhone;
    ImageView imageSafeLabel;
    EditText editVerifyCode;
    TextView tvGetSms;
    TextView btnBindPhone;
    /**
     * Built once in onCreate and cancelled in onDestroy; the label check in onViewClicked keeps it
     * from starting again while it runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // 60000 ms in 1000 ms steps; integer division truncates, so e.g. 59998 ms left shows 59 in
        // the label.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvGetSms.setText("(" + millisUntilFinished / 1000 + ")秒后重发");
            }

            @Override
            public void onFinish() {
                // Restoring exactly this idle text is what re-enables the send branch in
                // onViewClicked, which compares against it.
                tvGetSms.setText("获取验证码");
            }
        };
    }

    public void onViewClicked(View view) {
        // Read up front as finals so the anonymous callbacks can capture them; the bind success
        // path hands phone back to the caller.
        final String phone = editPhone.getText().toString();
        final String verifyCode = editVerifyCode.getText().toString();
        if (view.getId() == R.id.tv_get_sms || view.getId() == R.id.btn_bind_phone) {
            // Applies to both the send and bind paths; e.g. an empty field stops here with a toast
            // before any request.
            if (!RegexUtils.isMobileSimple(phone)) {
                MyToast.show(context, "手机号不正确");
                return;
            }
        }
        // Only binding needs the code; the send path skips this check.
        if (view.getId() == R.id.btn_bind_phone && TextUtils.isEmpty(verifyCode)) {
            MyToast.show(context, "验证码不能为空");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind_phone:
                //绑定手机号
                DataProvider.bindPhone(UserManager.getSessionid(), UserManager.getUserId(), phone, verifyCode, new DataListener<BindPhoneResult>() {
                    @Override
                    public void onSuccess(BindPhoneResult result) {
                        // A null result or missing status counts as a load failure; otherwise the
                        // server's message is always shown, and only code 1 finishes.
                        if (result != null && result.status != null) {
                            MyToast.show(context, result.status.msg);
                            if (result.status.code == 1) {
                                Intent intent = new Intent(context, UserInfoActivity.class);
                                intent.putExtra("result_phone", phone);
                                // The caller reads the new number from the result_phone extra when
                                // it receives the result.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            MyToast.show(context, "数据加载失败");
                        }
                    }

                    // MyHttpCallback has already shown the failure's message.
                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onLoading() {

                    }
                });
                break;
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.tv_get_sms:
                //获取验证码
                if ("获取验证码".equals(tvGetSms.getText())) {
                    // The code request goes out only when the server reports that the check
                    // succeeded; otherwise the server's message is shown and the countdown never
                    // starts.
                    DataProvider.checkPhoneNumber(phone, null, new DataListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {

                            if (baseBean != null) {
                                if (baseBean.success) {
                                    // The countdown starts before the code request returns, so the
                                    // send label stays locked for the full 60 seconds even if the
                                    // send fails.
                                    countDownTimer.start();
                                    DataProvider.getCode(phone, "bangMobile", new DataListener<BaseBean>() {
                                        @Override
                                        public void onSuccess(BaseBean data) {
                                            if (data != null) {
                                                // The server's message is shown without checking
                                                // success, so it reports both outcomes.
                                                MyToast.show(context, data.msg);
                                            } else {
                                                MyToast.show(context, "短信发送失败");
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {

                                        }

                                        @Override
                                        public void onLoading() {

                                        }
                                    });
                                } else {
                                    MyToast.show(context, baseBean.msg);
                                }
                            } else {
                                MyToast.show(context, "数据加载失败");
                            }

                        }

                        @Override
                        public void onFailure(String error) {

                        }

                        @Override
                        public void onLoading() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would keep updating this screen's views after it closes.
        countDownTimer.cancel();
    }
}
