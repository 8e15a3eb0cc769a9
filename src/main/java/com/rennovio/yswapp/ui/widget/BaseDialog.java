package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rennovio.yswapp.R;

/**
 * Base of the app's dialogs. A subclass never calls show(): the dialog shows itself as soon as
 * the subclass sets its layout, centred at 85% of the screen width. It also owns a loading
 * spinner for the requests the dialog makes.
 */
public class BaseDialog extends Dialog {

    private Activity activity;
    private LoadingDialog loadingDialog;

    public BaseDialog(Activity activity) {
        super(activity, R.style.base_dialog_style);
        this.activity = activity;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        show();
    }

    /**
     * A new spinner each time, so the dialog can show it again after hideLoading (ShareDialog
     * does so on every tap).
     */
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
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
        loadingDialog = null;
    }
}
