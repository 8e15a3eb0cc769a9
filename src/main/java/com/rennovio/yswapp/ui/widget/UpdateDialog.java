/*
 * Shows a modal update prompt with a title, HTML release notes and a version label, and starts a
 * background download when the user accepts. The constructor registers the dialog with
 * DownloadService through a static setter, so the service's progress, completion and failure
 * callbacks arrive here. Those callbacks swap the update button for a progress bar, close the
 * dialog, or show a toast. On Android 8.0 and later, tapping update first checks whether the app
 * may install packages. If it may not, a second dialog leads the user to the system settings page
 * instead of downloading.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.UpdateInfo;
import com.rennovio.yswapp.ui.service.DownloadService;

public class UpdateDialog extends BaseDialog implements DownloadService.DownloadListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private Activity activity;
    private UpdateInfo data;

    /**
     * The order matters: setContentView must run before ButterKnife.bind, because binding looks
     * the views up in that content, and the text setup below needs the bound views. With
     * touch-outside and back-key cancel both disabled, only the cancel button or completed() can
     * close the dialog.
     */
    public UpdateDialog(Activity activity, UpdateInfo updateInfo) {
        super(activity);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.activity = activity;
        data = updateInfo;

        tvTitle.setText(updateInfo.title);
        // update_info is parsed as HTML, and LinkMovementMethod is needed for links in it to
        // respond to taps.
        tvContent.setText(Html.fromHtml(updateInfo.update_info));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvVersionName.setText("版本" + updateInfo.version_name);
        // The dialog is registered before any download starts, so the first progress callback
        // already reaches it.
        DownloadService.setDownloadListener(this);
    }

    /**
     * Cancel closes the dialog straight away, while update goes through the permission check,
     * which either starts the download or shows the settings prompt.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_update})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_update:
                checkPermission();
                break;
        }
    }

    @Override
    public void progress(int progress, int max) {
        progressbar.setVisibility(View.VISIBLE);
        btnUpdate.setVisibility(View.GONE);
        progressbar.setMax(max);
        progressbar.setProgress(progress);
    }

    @Override
    public void completed() {
        cancel();
    }

    @Override
    public void onFailure(String message) {
        MyToast.show(activity, message);
    }

    /**
     * canRequestPackageInstalls only exists from API 26 (O), so older versions go straight to the
     * download branch.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                // Hiding the update button before starting the service stops a second tap from
                // sending another start request.
                progressbar.setVisibility(View.VISIBLE);
                btnUpdate.setVisibility(View.GONE);
                //调用下载
                Intent intent = new Intent(activity, DownloadService.class);
                // The URL travels under the extra key "download_url", which the service must read
                // with the same key.
                intent.putExtra("download_url", data.download_url);
                activity.startService(intent);
            } else {
                //弹出dialog提示手动授权
                final RxDialogSureCancel rxDialog = new RxDialogSureCancel(activity);
                rxDialog.getTitleView().setText("温馨提示");
                rxDialog.getContentView().setText("请先去手机设置中打开应用安装权限");
                rxDialog.getCancelView().setText("取消");
                rxDialog.getSureView().setText("确定");
                rxDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialog.cancel();
                        //去打开
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
                rxDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rxDialog.cancel();
                    }
                });
                rxDialog.show();
            }
        }else{
            // Same start sequence as the granted branch above, used on versions without the
            // install-permission check.
            progressbar.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
            //调用下载
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("download_url", data.download_url);
            activity.startService(intent);
        }
    }

    /**
     * The "package:" URI opens the unknown-sources screen for this app only. The request code 4
     * lets the activity's onActivityResult recognise the return, and nothing in this dialog checks
     * the permission again by itself.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent,4);
    }
}
