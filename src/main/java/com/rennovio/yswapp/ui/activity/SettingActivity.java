/*
 * Implements the settings screen, which reads and writes user preferences through SPUtils and
 * routes each row tap through onViewClicked. onCreate binds the views, shows the logout button
 * only when a user id is stored, and fills in the version name and the answer-switch mode.
 * onResume refreshes the update dot and font-size label from stored values, so changes made on
 * other screens or in dialogs show up when the user returns. The version row asks the server for
 * update info, decides whether this user may update, then stores "can_update" and shows either an
 * update dialog or a toast.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.UpdateInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.FontSizeDialog;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.UpdateDialog;

public class SettingActivity extends BaseActivity {

    /**
     * Red dot on the version row; its visibility always mirrors the stored "can_update" flag.
     */
    View view_notify;
    ImageView ivBack;
    TextView tvActivityName;
    TextView tvSwitchType;
    RelativeLayout layoutSwitchType;
    RelativeLayout layoutResetPassword;
    TextView tvClearData;
    RelativeLayout layoutClearData;
    TextView tvVersion;
    RelativeLayout layoutVersion;
    RelativeLayout layoutAbout;
    TextView btnLogout;
    TextView tvFontSizeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // A missing userId reads as the empty default, so logged-out users never see the logout
        // button.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("userId", ""))) {
            btnLogout.setVisibility(View.GONE);
        } else {
            btnLogout.setVisibility(View.VISIBLE);
        }

        tvVersion.setText(AppUtils.getAppVersionName());
        setSwitchType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a flag written here or on another screen is reflected
        // without restarting the activity.
        if (SPUtils.getInstance().getBoolean("can_update")) {
            view_notify.setVisibility(View.VISIBLE);
        } else {
            view_notify.setVisibility(View.GONE);
        }

        // Stored ids 1, 2 and 3 map to small, medium and large; any other value, including the
        // default when nothing was stored, leaves the label as it was.
        int fontSize = SPUtils.getInstance().getInt("fontSize_id");
        switch (fontSize) {
            case 1:
                tvFontSizeName.setText("小号");
                break;
            case 2:
                tvFontSizeName.setText("中号");
                break;
            case 3:
                tvFontSizeName.setText("大号");
                break;
        }
    }

    /**
     * One click handler serves every bound row and dispatches on the clicked view's id; the shared
     * Intent is filled in only by the branches that open another screen.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_version:
                // The result arrives in a callback, so the dot, stored flag, dialog and toast are
                // all updated there and not at click time.
                DataProvider.getUpdateInfo(new DataListener<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        // A null response changes nothing: the flag and dot keep their previous
                        // state.
                        if (updateInfo == null) return;
                        // An empty or absent test_users list opens the update to everyone; for
                        // example, server version 12 against local code 10 sets can_update to
                        // true, shows the dot and opens the dialog, while 10 against 10 clears the
                        // flag.
                        if (updateInfo.test_users == null || updateInfo.test_users.isEmpty()) {
                            if (updateInfo.version > AppUtils.getAppVersionCode()) {  //设置为有新版本 红点显示
                                SPUtils.getInstance().put("can_update", true);
                                view_notify.setVisibility(View.VISIBLE);
                                new UpdateDialog(context, updateInfo);
                            } else {  //没有新版本
                                SPUtils.getInstance().put("can_update", false);
                                view_notify.setVisibility(View.GONE);
                                MyToast.show(SettingActivity.this, "已是最新版");
                            }
                        } else {
                            // With a non-empty list, only users whose name is in it are compared
                            // against the server version; everyone else is told they already have
                            // the latest version, whatever the version numbers are.
                            String phone = UserManager.getName();
                            if (updateInfo.test_users.contains(phone)) {
                                if (updateInfo.version > AppUtils.getAppVersionCode()) {  //设置为有新版本 红点显示
                                    SPUtils.getInstance().put("can_update", true);
                                    view_notify.setVisibility(View.VISIBLE);
                                    new UpdateDialog(context, updateInfo);
                                } else {  //没有新版本
                                    SPUtils.getInstance().put("can_update", false);
                                    view_notify.setVisibility(View.GONE);
                                    MyToast.show(SettingActivity.this, "已是最新版");
                                }
                            } else {
                                SPUtils.getInstance().put("can_update", false);
                                view_notify.setVisibility(View.GONE);
                                MyToast.show(SettingActivity.this, "已是最新版");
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
            case R.id.layout_about:
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra("intent_type", "about");
                intent.putExtra("url", "http://www.appsite.example");
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // Stored user info is cleared before the login screen opens, and this screen is
                // finished so that Back does not return to a logged-in settings page.
                UserManager.clearUserInfo();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_switch_type:
                intent.setClass(this, SwitchTypeActivity.class);
                // Request code 3 is matched in onActivityResult so the mode label can be refreshed
                // after the switch screen closes.
                startActivityForResult(intent, 3);
                break;
            case R.id.layout_reset_password:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("intent_type", "reset_password");
                startActivity(intent);
                break;
            case R.id.layout_fontSize:
                // The dialog reports the chosen label text directly; onResume later rereads the
                // stored id as well.
                new FontSizeDialog(this, new FontSizeDialog.IFontSizeSelectedListener() {
                    @Override
                    public void onFontSizeSelected(String fontSize) {
                        tvFontSizeName.setText(fontSize);
                    }
                });
                break;
            case R.id.layout_private:
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra("intent_type", "provision");
                intent.putExtra("url", "http://i.appsite.example/term-of-service.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is refreshed for request 3 whatever the result code, so cancelling the switch
        // screen simply redisplays the current stored mode.
        switch (requestCode) {
            case 3:
                setSwitchType();
                break;
        }
    }

    /**
     * Reads the boolean "is_auto_switch"; when it is unset the label falls back to the
     * show-analysis text.
     */
    private void setSwitchType() {
        if (SPUtils.getInstance().getBoolean("is_auto_switch")) {
            tvSwitchType.setText("自动跳转下一题");
        } else {
            tvSwitchType.setText("提交答案后显示解析");
        }
    }
}
