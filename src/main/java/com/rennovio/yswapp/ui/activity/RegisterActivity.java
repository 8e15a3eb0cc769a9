/*
 * Drives one form that either registers a phone-number account or, when started with intent_type
 * "reset_password", resets its password. onCreate fixes the mode by retitling the screen, hiding
 * the provision row and switching fun. Every click lands in onViewClicked, which validates the
 * phone and, for the submit button, the password and code before any request is sent. Requesting a
 * code is a chain: checkPhoneNumber must succeed before the 60-second countdown starts and getCode
 * is called. The countdown's label text is also the state that blocks repeat requests.
 */
package com.rennovio.yswapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.image_safe_label)
    ImageView imageSafeLabel;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.tv_provision)
    TextView tvProvision;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.layout_provision)
    LinearLayout layoutProvision;
    /**
     * Created once in onCreate and used by both the label updates and the code request; cancelled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Raw extra from the starting Intent. A missing extra leaves it null, and the constant-first
     * comparison in onCreate then keeps register mode.
     */
    private String intent_type;
    // Purpose sent with the SMS requests; switched to "resetpwd" in reset-password mode
    private String fun = "bangMobile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        intent_type = getIntent().getStringExtra("intent_type");
        // Only the exact value "reset_password" switches mode; any other value, or no extra, keeps
        // registration.
        if ("reset_password".equals(intent_type)) {
            tvActivityName.setText("重置密码");
            btnRegister.setText("重置密码");
            layoutProvision.setVisibility(View.GONE);
            fun = "resetpwd";
        }
        // 60000 ms in total with 1000 ms ticks. The shown seconds are millisUntilFinished divided
        // by 1000 with integer division, so 59987 ms left displays as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                tvGetSms.setText("(" + sec + ")秒后重发");
            }

            @Override
            public void onFinish() {
                // Restoring this exact text is what re-enables the code button, because the
                // tv_get_sms branch compares the label against it.
                tvGetSms.setText("获取验证码");
            }
        };
    }

    @OnClick({R.id.tv_get_sms, R.id.tv_provision, R.id.btn_register, R.id.iv_back})
    public void onViewClicked(View view) {
        // All four fields are read on every click, even back and provision, though only the submit
        // and code paths use them.
        final String phone = editPhone.getText().toString();
        String password = editPassword.getText().toString();
        String confirm_password = editConfirmPassword.getText().toString();
        String sms = editVerifyCode.getText().toString();
        // The phone format is checked for both network actions, so an invalid number never reaches
        // checkPhoneNumber, register or resetPwd.
        if (view.getId() == R.id.btn_register || view.getId() == R.id.tv_get_sms) {
            if (!RegexUtils.isMobileSimple(phone)) {
                MyToast.show(this, "手机号不正确");
                return;
            }
        }
        // Submit-only checks run in order: the password is non-empty, it has at least 4
        // characters, it equals the confirmation, and the code is non-empty. The first failure
        // shows one toast and stops; for example "abc" fails the length check before the match is
        // compared.
        if (view.getId() == R.id.btn_register) {
            if (TextUtils.isEmpty(password)) {
                MyToast.show(this, "密码不能为空");
                return;
            } else if (password.length() < 4) {
                MyToast.show(this, "密码过于简单");
                return;
            } else if (!password.equals(confirm_password)) {
                MyToast.show(this, "密码不一致");
                return;
            }
            if (TextUtils.isEmpty(sms)) {
                MyToast.show(this, "验证码不能为空");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_register:
                // fun, not intent_type, picks the request; onCreate set both together.
                if ("resetpwd".equals(fun)) {
                    DataProvider.resetPwd(phone, password, sms, new DataListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // A null result and a result with success false are handled
                            // separately; only success closes the screen, after its toast.
                            if (result == null) {
                                MyToast.show(RegisterActivity.this, "数据加载失败");
                            } else {
                                if (result.success) {
                                    MyToast.show(RegisterActivity.this, "修改成功");
                                    finish();
                                } else {
                                    MyToast.show(RegisterActivity.this, result.msg);
                                }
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
                    DataProvider.register(phone, password, sms, new DataListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // hideLoading runs on both the success and the failure path of
                            // registration.
                            hideLoading();
                            if (result == null) {
                                MyToast.show(RegisterActivity.this, "数据加载失败");
                            } else {
                                // The server message is shown whether or not registration
                                // succeeded; the screen closes only on success.
                                MyToast.show(RegisterActivity.this, result.msg);
                                if (result.success) {
                                    finish();
                                }
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            hideLoading();
                        }

                        @Override
                        public void onLoading() {

                        }
                    });
                }
                break;
            case R.id.tv_get_sms:
                // Ignore taps while the resend countdown is running
                if (!"获取验证码".equals(tvGetSms.getText())) {
                    return;
                }
                // fun is passed unchanged to both checkPhoneNumber and getCode, so both requests
                // carry the same purpose value.
                DataProvider.checkPhoneNumber(phone, fun, new DataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result == null) {
                            MyToast.show(RegisterActivity.this, "数据加载失败");
                        } else {
                            if (result.success) {
                                // The countdown starts as soon as the number check succeeds,
                                // before getCode answers, so the button stays blocked for 60
                                // seconds whatever the send result.
                                countDownTimer.start();
                                DataProvider.getCode(phone, fun, new DataListener<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean result) {
                                        if (result == null) {
                                            MyToast.show(RegisterActivity.this, "短信发送失败");

                                        } else {
                                            // Any non-null reply shows its message without looking
                                            // at success.
                                            MyToast.show(RegisterActivity.this, result.msg);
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
                                // A rejected number shows the server's message and leaves the
                                // button usable, because the timer was not started.
                                MyToast.show(RegisterActivity.this, result.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onLoading() {

                    }
                });
                break;
            // Opens WebviewActivity with the "intent_type" extra set to "provision" and a fixed
            // url extra; no field values are passed.
            case R.id.tv_provision: {
                Intent intent = new Intent();
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra("intent_type", "provision");
                intent.putExtra("url", "http://i.app.example/term-of-service.html");
                startActivity(intent);
            }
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
