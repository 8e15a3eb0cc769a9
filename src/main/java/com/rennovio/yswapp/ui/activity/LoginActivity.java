/*
 * onViewClicked picks its branch by the clicked view's id. The login branch checks both inputs,
 * then calls DataProvider.login, whose listener shows loading in onLoading and hides it on success
 * or failure. A response with a user is saved through UserManager with login type 1, and then the
 * event is posted. The WeChat branch clears Constant.is_bind_wechat and starts WXUtils.loginByWx;
 * that flow ends with the login-success event, which onEventMainThread answers by finishing.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.Constant;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.wxapi.WXUtils;

import de.greenrobot.event.EventBus;

/**
 * Account and password login, with links to registration and password reset and a WeChat login.
 * A successful login stores the user, posts the login-success event and closes the screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * These view fields are set by LoginActivity_ViewBinding during ButterKnife.bind and are null
     * before that and after unbind.
     */
    ImageView ivBack;
    EditText editAccount;
    EditText editPassword;
    Button btnLogin;
    TextView tvRegister;
    TextView tvForgetPassword;
    ImageView ivWechatLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView: the binding searches the decor view and throws if any
        // required id is missing.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // Only the register and reset-password branches use this Intent; the others leave it
        // empty.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // The account is trimmed, so an account of only spaces counts as empty; the
                // password is sent exactly as typed.
                String account = editAccount.getText().toString().trim();
                String password = editPassword.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    MyToast.show(this, "账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MyToast.show(this, "密码不能为空");
                    return;
                }
                // Loading is shown from onLoading, not here, and is hidden again in both onSuccess
                // and onFailure.
                DataProvider.login(account, password, new DataListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        hideLoading();
                        if (userInfo == null) {
                            MyToast.show(LoginActivity.this, "数据加载失败");
                            return;
                        }
                        // A response without data or user counts as a refused login, and the
                        // server's msg is shown instead.
                        if (userInfo.data == null || userInfo.data.user == null) {
                            MyToast.show(LoginActivity.this, userInfo.msg);
                            return;
                        }
                        // The user is stored before the event is posted, so code reacting to the
                        // event can read the new login from UserManager.
                        UserManager.saveUserInfo(userInfo);
                        UserManager.setLoginType(1);
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_success, null));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure only hides the loader; no message is shown from this screen.
                        hideLoading();
                    }

                    @Override
                    public void onLoading() {
                        showLoading();
                    }
                });
                break;
            case R.id.tv_register:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                // Password reset reuses RegisterActivity, told apart by the intent_type extra
                // "reset_password".
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("intent_type", "reset_password");
                startActivity(intent);
                break;
            case R.id.iv_wechat_login:
                WXUtils wxUtils = WXUtils.getInstance(this);
                // Without WeChat installed only a toast is shown and the flag is left unchanged.
                if (wxUtils.isWeixinAvilible(this)) {
                    // false: the WeChat callback logs in instead of binding to the current account.
                    Constant.is_bind_wechat = false;
                    wxUtils.loginByWx();
                } else {
                    MyToast.show(this, "微信未安装");
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // A WeChat login finishes in WXEntryActivity, which posts code 2; this screen then closes.
        if (event.code == BaseEvent.code_login_success) {
            finish();
        }
    }
}
