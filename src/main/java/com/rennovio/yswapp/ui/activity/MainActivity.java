/*
 * Runs the app's main screen. It has a four-tab bottom bar, and each tap or BaseEvent code swaps a
 * freshly built tab fragment into layout_fragment while menuStatus recolours the bar to match.
 * onCreate shows Home first and deletes any YesMartAndroid.apk left in the external cache
 * directory. Each onResume asks DataProvider for update info, records the outcome in the
 * "can_update" preference and the notify dot, asks a logged-in user with no grade to pick one, and
 * shows the agreement dialog until it is accepted. A second back press within two seconds of the
 * first leaves the screen.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.UpdateInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.fragment.BaseFragment;
import com.rennovio.yswapp.ui.fragment.HomeTabFragment;
import com.rennovio.yswapp.ui.fragment.MyTabFragment;
import com.rennovio.yswapp.ui.fragment.TestTabFragment;
import com.rennovio.yswapp.ui.fragment.TrainTabFragment;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.UpdateDialog;

import java.io.File;

public class MainActivity extends BaseActivity {

    // Views are bound by MainActivity_ViewBinding
    ImageView iconHome;
    TextView tvHome;
    ImageView iconGames;
    TextView tvGames;
    RelativeLayout layoutHome;
    ImageView iconMy;
    TextView tvMy;
    RelativeLayout layoutMy;
    FrameLayout layoutFragment;
    ImageView iconTesting;
    TextView tvTesting;
    RelativeLayout layoutGames;
    View view_notify;

    /**
     * Holds the tab fragment last placed in layout_fragment; every tab switch overwrites it with a
     * new instance.
     */
    private BaseFragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Only the latest transaction is kept; every tab switch begins a new one from fragmentManager.
     */
    private FragmentTransaction fragmentTransaction;
    private GradeDialog gradeDialog;
    private RxDialogSureCancel rxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragment = new HomeTabFragment();
        // replace also drops a tab fragment restored after recreation. menuStatus(0) keeps the bar
        // in step with the Home fragment.
        fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
        menuStatus(0);

        // The file is deleted each time this screen is created, so an apk saved under this name in
        // the external cache lasts only until the next start.
        String path = getExternalCacheDir().getAbsolutePath();
        File file = new File(path, "YesMartAndroid.apk");
        FileUtils.delete(file);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume, so the dot and "can_update" are refreshed each
        // time the screen returns; onLoading and onFailure do nothing, so a failed check leaves
        // the last stored value in place.
        DataProvider.getUpdateInfo(new DataListener<UpdateInfo>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (updateInfo == null) {
                    return;
                }
                // A non-empty test_users list limits the update to the users named in it, and a
                // user not listed gets "can_update" false and no dot whatever the version. With an
                // empty or missing list, every user is compared by version alone.
                if (updateInfo.test_users != null && !updateInfo.test_users.isEmpty()) {
                    String myName = UserManager.getName();
                    if (updateInfo.test_users.contains(myName)) {
                        // The update is offered only when the server's version is strictly newer.
                        // With server version 12 and installed version code 11, the flag becomes
                        // true, the dot shows and an UpdateDialog is built; with 11 against 11,
                        // the flag is false and the dot is hidden.
                        if (updateInfo.version > AppUtils.getAppVersionCode()) {
                            SPUtils.getInstance().put("can_update", true);
                            view_notify.setVisibility(View.VISIBLE);
                            new UpdateDialog(context, updateInfo);
                        } else {
                            SPUtils.getInstance().put("can_update", false);
                            view_notify.setVisibility(View.GONE);
                        }
                    } else {
                        SPUtils.getInstance().put("can_update", false);
                        view_notify.setVisibility(View.GONE);
                    }
                } else {
                    if (updateInfo.version > AppUtils.getAppVersionCode()) {
                        SPUtils.getInstance().put("can_update", true);
                        view_notify.setVisibility(View.VISIBLE);
                        new UpdateDialog(context, updateInfo);
                    } else {
                        SPUtils.getInstance().put("can_update", false);
                        view_notify.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errStr) {
            }
        });
        if (UserManager.hasLogin()) { // 未选择年级
            // The dialog opens only when no grade id is stored and no earlier grade dialog is
            // still showing, so repeated resumes do not stack dialogs.
            if (TextUtils.isEmpty(UserManager.getMyGradeId()) && (gradeDialog == null || !gradeDialog.isShowing())) {
                gradeDialog = new GradeDialog(context, GradeDialog.TYPE_SET_GRADE, new GradeDialog.IGradeSelectedListener() {
                    @Override
                    public void onGradeSelected(String gradeId, String gradeName) {
                        // Both grade ids are set to the chosen id; the grade name is not stored.
                        UserManager.setGradeId(gradeId);
                        UserManager.setMyGradeId(gradeId);
                    }
                });
                // Hiding Cancel leaves picking a grade as the only button way out of the dialog.
                gradeDialog.getBtnCancel().setVisibility(View.GONE);
            }
        }

        boolean has_launch = SPUtils.getInstance().getBoolean("has_launch",false);
        // "has_launch" stays false until the user agrees. The dialog cannot be dismissed by back
        // or outside touch, so only its two buttons close it.
        // A dialog still open from an earlier resume is kept, not stacked.
        if(!has_launch && (rxDialog == null || !rxDialog.isShowing())){
            rxDialog = new RxDialogSureCancel(context);

            rxDialog.setCanceledOnTouchOutside(false);
            rxDialog.setCancelable(false);
            rxDialog.getTitleView().setText("服务协议和隐私政策");
            rxDialog.getWebContentView().loadUrl("http://terms.example/term-of-service.html");

            rxDialog.getCancelView().setText("拒绝");
            rxDialog.getSureView().setText("同意");

            rxDialog.show();
            rxDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing closes the dialog and finishes this activity; "has_launch" stays
                    // false, so the agreement is shown again the next time the screen resumes.
                    rxDialog.cancel();
                    finish();
                }
            });
            rxDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before the dialog closes, so later resumes skip the
                    // agreement.
                    SPUtils.getInstance().put("has_launch",true);
                    rxDialog.cancel();
                }
            });
        }
    }

    /**
     * Handles the four bar click listeners set by MainActivity_ViewBinding. Each case builds a new
     * fragment even when that tab is already current, replaces the container content, then
     * recolours the bar with the matching index; other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_home:
                fragment = new HomeTabFragment();
                // A fresh transaction is needed because the one begun earlier was already
                // committed, and a FragmentTransaction commits only once.
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(0);

                break;
            case R.id.layout_testing:
                fragment = new TestTabFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(1);
                break;
            case R.id.layout_games:
                fragment = new TrainTabFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(2);
                break;
            case R.id.layout_my:
                fragment = new MyTabFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Lets other parts of the app switch tabs. Only the test and train codes are handled,
        // using the same indices 1 and 2 as the bar clicks; any other code is ignored.
        switch (event.code) {
            case BaseEvent.code_goto_test_fragment:
                fragment = new TestTabFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(1);
                break;
            case BaseEvent.code_goto_train_fragment:
                fragment = new TrainTabFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(2);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is Home, 1 testing, 2 games/train and 3 My. Exactly one item is set pressed and the
     * rest normal, and an index outside 0 to 3 leaves the bar as it was.
     */
    private void menuStatus(int i) {
        switch (i) {
            case 0:

                homeBtnStatus(true);
                gamesStatus(false);
                myBtnStatus(false);
                testingStatus(false);
                break;
            case 1:

                homeBtnStatus(false);
                gamesStatus(false);
                myBtnStatus(false);
                testingStatus(true);
                break;
            case 2:

                homeBtnStatus(false);
                gamesStatus(true);
                myBtnStatus(false);
                testingStatus(false);
                break;
            case 3:

                homeBtnStatus(false);
                gamesStatus(false);
                myBtnStatus(true);
                testingStatus(false);
                break;
            default:
                break;
        }
    }

    private void homeBtnStatus(boolean b) {
        if (b) {
            layoutHome.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
            tvHome.setTextColor(getResources().getColor(R.color.black));
        } else {
            layoutHome.setBackgroundColor(getResources().getColor(R.color.white));
            tvHome.setTextColor(getResources().getColor(R.color.menu_text_normal));
        }
    }

    /**
     * Unlike the other three items, the testing item shows its state by swapping its icon image
     * rather than the layout background.
     */
    private void testingStatus(boolean b) {
        if (b) {
            iconTesting.setImageResource(R.mipmap.testing_pressed);
            tvTesting.setTextColor(getResources().getColor(R.color.menu_text_pressed_v2));
        } else {
            iconTesting.setImageResource(R.mipmap.testing_normal);
            tvTesting.setTextColor(getResources().getColor(R.color.menu_text_normal));
        }
    }

    private void gamesStatus(boolean b) {
        if (b) {
            layoutGames.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
            tvGames.setTextColor(getResources().getColor(R.color.black));
        } else {
            layoutGames.setBackgroundColor(getResources().getColor(R.color.white));
            tvGames.setTextColor(getResources().getColor(R.color.menu_text_normal));
        }
    }

    private void myBtnStatus(boolean b) {
        if (b) {
            layoutMy.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
            tvMy.setTextColor(getResources().getColor(R.color.black));
        } else {
            layoutMy.setBackgroundColor(getResources().getColor(R.color.white));
            tvMy.setTextColor(getResources().getColor(R.color.menu_text_normal));
        }
    }


    /**
     * Time of the last back press that only showed the hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // 2 seconds
    @Override
    public void onBackPressed() {

        // For example, a press at 10000 ms shows the hint and stores 10000. Another press at 11500
        // ms passes since 12000 > 11500, and the screen exits; a press at 12500 ms instead shows
        // the hint again and stores 12500.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            MyToast.show(context, "再次点击返回键退出");
        }
        mBackPressed = System.currentTimeMillis();
    }
}
