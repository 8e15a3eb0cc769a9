/*
 * Common base for the app's fragments, holding the host Activity as context, a loading dialog and
 * a logout notice dialog. onCreate registers with EventBus and builds both dialogs, and onDestroy
 * unregisters. onEventMainThread shows the notice when a login-timeout event arrives. The
 * App.isLogoutDialogShown flag is shared across instances, so fragments receiving the same event
 * do not each show the notice.
 */
package com.rennovio.yswapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.rennovio.yswapp.app.App;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment {
    /**
     * Set from getActivity() in onCreate, and null before that.
     */
    public Activity context;
    public LoadingDialog loadingDialog;
    public RxDialogSure rxDialogSure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy.
        EventBus.getDefault().register(this);

        context = getActivity();
        loadingDialog = new LoadingDialog(context);

        rxDialogSure = new RxDialogSure(context);
        rxDialogSure.getLogoView().setVisibility(View.GONE);
        rxDialogSure.getTitleView().setText("温馨提示");
        rxDialogSure.setContent("用户已注销，请重新登录");
        rxDialogSure.getContentView().setTextSize(18f);
        rxDialogSure.getContentView().setGravity(Gravity.CENTER);
        rxDialogSure.setCanceledOnTouchOutside(false);
        // Confirming clears the shared flag and the stored user info before opening LoginActivity,
        // so a later timeout can show the notice again.
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.isLogoutDialogShown = false;
                rxDialogSure.cancel();
                UserManager.clearUserInfo();
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground clears the flag, so a later timeout can show the notice even
        // if it was shown before.
        App.isLogoutDialogShown = false;
        LogUtils.i("========当前Fragment=========>" + getClass().getSimpleName());
    }

    public void showLoading() {
        try {
            // A new dialog after hideLoading, which drops the old one.
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (loadingDialog != null)
                loadingDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropped here; the next showLoading makes a new one.
        loadingDialog = null;
    }

    /**
     * EventBus calls a method with this name on the main thread. The notice opens only for
     * code_login_out_time, when the dialog is not already open, a user is logged in and no
     * fragment has set the flag.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.code == BaseEvent.code_login_out_time) {
            if (rxDialogSure != null && !rxDialogSure.isShowing()) {
                if (UserManager.hasLogin() && !App.isLogoutDialogShown) {
                    rxDialogSure.show();
                    App.isLogoutDialogShown = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
