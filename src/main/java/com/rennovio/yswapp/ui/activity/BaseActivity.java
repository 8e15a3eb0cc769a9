/*
 * Base for the app's activities: it builds a loading dialog and a forced-logout dialog and listens
 * on the default EventBus for a logout event. onCreate registers with the bus and builds both
 * dialogs, and onDestroy unregisters. When a login-timeout event arrives, the logout dialog
 * appears only if the user is logged in and the app-wide App.isLogoutDialogShown flag is clear, so
 * only one activity shows the prompt. onResume and the confirm button reset that flag.
 */
package com.rennovio.yswapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.rennovio.yswapp.app.App;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity {

    public Activity context;
    public LoadingDialog loadingDialog;
    public RxDialogSure rxDialogSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subclasses must call super in both.
        EventBus.getDefault().register(this);
        context = this;
        loadingDialog = new LoadingDialog(context);
        rxDialogSure = new RxDialogSure(context);
        // The dialog's text and layout are fixed once per activity; its message tells the user
        // they have been logged out and must log in again.
        rxDialogSure.getLogoView().setVisibility(View.GONE);
        rxDialogSure.getTitleView().setText("温馨提示");
        rxDialogSure.setContent("用户已注销，请重新登录");
        rxDialogSure.getContentView().setTextSize(18);
        rxDialogSure.getContentView().setGravity(Gravity.CENTER);
        rxDialogSure.setCanceledOnTouchOutside(false);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets a later logout event prompt again; the session data is
                // then cleared before LoginActivity opens.
                App.isLogoutDialogShown = false;
                rxDialogSure.cancel();
                UserManager.clearUserInfo();
                android.content.Intent i = new Intent();
                i.setClass(context, LoginActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resumed activity resets the flag, so a prompt raised by an earlier screen does not
        // block one here.
        App.isLogoutDialogShown = false;
        LogUtils.i("========当前Activity=========>" + this.getClass().getSimpleName());
    }

    public void showLoading() {
        try {
            // A new dialog after hideLoading, which drops the old one.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropped here; the next showLoading makes a new one.
        loadingDialog = null;
    }

    /**
     * EventBus calls this on the main thread, where the dialog can be shown; event codes other
     * than login timeout are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.code_login_out_time:
                // the user was logged out elsewhere: ask once to log in again
                if (rxDialogSure != null) {
                    if (!rxDialogSure.isShowing()) {
                        // The flag stops a second live activity from showing its own copy of the
                        // dialog, and no prompt appears when nobody is logged in.
                        if (UserManager.hasLogin() && !App.isLogoutDialogShown) {
                            rxDialogSure.show();
                            App.isLogoutDialogShown = true;
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
