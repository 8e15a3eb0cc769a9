/*
 * Tests the app shell built around MainActivity. It covers tab switching and the fragment state
 * after recreation, the first-launch service agreement, the update prompt and download, the grade
 * pick for a user without a grade, exit on a double back press, session expiry, and reuse of a
 * loading dialog. Each test starts from a reset; launch builds MainActivity and shown returns a
 * showing dialog of the given class. Within one test, the SPUtils keys has_launch and can_update
 * carry state from one launch to the next, so the order of launches matters.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.clickText;
import static com.rennovio.yswapp.AppTestSupport.installOldVersion;
import static com.rennovio.yswapp.AppTestSupport.launch;
import static com.rennovio.yswapp.AppTestSupport.settle;
import static com.rennovio.yswapp.AppTestSupport.shown;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.fragment.HomeTabFragment;
import com.rennovio.yswapp.ui.fragment.MyTabFragment;
import com.rennovio.yswapp.ui.fragment.TestTabFragment;
import com.rennovio.yswapp.ui.fragment.TrainTabFragment;
import com.rennovio.yswapp.ui.service.DownloadService;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.rennovio.yswapp.ui.widget.LoadingDialog;
import com.rennovio.yswapp.ui.widget.UpdateDialog;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1-J7: the app shell (MainActivity, first-launch consent, update, grade, back, session expiry). */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Resolves a colour resource to its int value so it can be compared with a view's current text
     * colour.
     */
    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    @Test
    public void j1_switchBetweenTheFourTabs() {
        AppTestSupport.login();
        MainActivity main = launch();
        // A fresh start shows the Home fragment in the tab container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof HomeTabFragment);
        // The three arrays run in parallel: index i holds a tab's button, the fragment class it
        // shows and its label.
        int[] tabs = {R.id.layout_testing, R.id.layout_games, R.id.layout_my, R.id.layout_home};
        Class<?>[] fragments = {TestTabFragment.class, TrainTabFragment.class, MyTabFragment.class, HomeTabFragment.class};
        int[] labels = {R.id.tv_testing, R.id.tv_games, R.id.tv_my, R.id.tv_home};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // Tab switches go through fragment transactions, so the test settles before it
            // inspects the container.
            settle();
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment)));
            for (int j = 0; j < labels.length; j++) {
                // Only the tapped tab's label may differ from the normal colour; after tapping
                // index 2 (My), only tv_my counts as highlighted.
                boolean highlighted = ((TextView) main.findViewById(labels[j])).getCurrentTextColor()
                        != color(R.color.menu_text_normal);
                assertEquals("tab " + j + " after tapping " + i, j == i, highlighted);
            }
        }
        // The My tab of the seed user shows her name once its fragment is up.
        click(main, R.id.layout_my);
        // contentEquals is used because getText returns a CharSequence that may not be a String.
        waitFor(() -> "小明".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));

        // Recreated on the My tab (e.g. on rotation): one tab fragment, Home, as the bar shows; the
        // test and train tabs' sub-tabs went with their tabs.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Visiting all three non-home tabs makes their fragments exist before the recreation.
        for (int tab : new int[] {R.id.layout_testing, R.id.layout_games, R.id.layout_my}) {
            click(screen.get(), tab);
            settle();
        }
        MainActivity again = screen.recreate().get();
        settle();
        // After recreation exactly one fragment sits in the tab container, and it is Home.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.layout_fragment).count());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof HomeTabFragment);
        // The simple-name pattern matches the test and train tab fragments and their sub-tab
        // fragments; none may survive.
        assertFalse(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().matches("T(est|rain)Tab.*")));
    }

    @Test
    public void j2_acceptOrRefuseTheServiceAgreement() {
        // has_launch false makes the next launch count as a first launch.
        SPUtils.getInstance().put("has_launch", false);
        MainActivity refused = launch();
        RxDialogSureCancel dialog = shown(RxDialogSureCancel.class);
        assertEquals("服务协议和隐私政策", dialog.getTitleView().getText().toString());
        // The dialog cannot be cancelled, so only its two buttons can close it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Refusing finishes the activity and leaves has_launch false, so the agreement is asked
        // again.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "拒绝"));
        assertTrue(refused.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("has_launch"));

        // Next start: the agreement is asked again; agreeing stores it and the dialog is gone.
        MainActivity agreed = launch();
        dialog = shown(RxDialogSureCancel.class);
        assertNotNull(dialog);
        // Agreeing closes the dialog, keeps the activity open and stores has_launch true.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "同意"));
        assertFalse(dialog.isShowing());
        assertFalse(agreed.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("has_launch"));
        // A third launch with the flag stored shows no agreement dialog.
        launch();
        assertNull(shown(RxDialogSureCancel.class));
    }

    @Test
    public void j3_updatePromptOnlyForANewerVersion() {
        // Installed version equals the server's: no prompt, no red dot.
        MainActivity current = launch();
        // can_update is written once the version check has finished, so its presence marks the end
        // of that check.
        waitFor(() -> SPUtils.getInstance().contains("can_update"));
        assertFalse(SPUtils.getInstance().getBoolean("can_update"));
        assertNull(shown(UpdateDialog.class));
        assertEquals(View.GONE, current.findViewById(R.id.view_notify).getVisibility());

        // From here the installed version is older than the server's, so the launch shows the
        // prompt.
        installOldVersion();
        MainActivity old = launch();
        waitFor(() -> shown(UpdateDialog.class) != null);
        UpdateDialog update = shown(UpdateDialog.class);
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("版本1.0.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString().trim());
        assertEquals(View.VISIBLE, old.findViewById(R.id.view_notify).getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("can_update"));
        // "以后再说" closes it.
        update.findViewById(R.id.btn_cancel).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void j4_downloadTheUpdateFromThePrompt() {
        installOldVersion();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = launch();
        waitFor(() -> shown(UpdateDialog.class) != null);
        UpdateDialog update = shown(UpdateDialog.class);

        // Without the install permission: a hint, then the system settings page.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        update.findViewById(R.id.btn_update).performClick();
        RxDialogSureCancel hint = shown(RxDialogSureCancel.class);
        assertEquals("请先去手机设置中打开应用安装权限", hint.getContentView().getText().toString());
        // Confirming the hint opens the system page for allowing installs from this app.
        assertTrue(clickText(hint.getWindow().getDecorView(), "确定"));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // No download service may have started in the denied case.
        assertNull(shadowOf(main).getNextStartedService());

        // Permission granted, tap again: the download service starts and reports to the dialog.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.btn_update).performClick();
        // Once the download starts, the update button is hidden.
        assertEquals(View.GONE, update.findViewById(R.id.btn_update).getVisibility());
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built and
        // started by hand with start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The dialog closes once the download is done, and its progress bar shows 100.
        waitFor(() -> !update.isShowing());
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressbar)).getProgress());
        // A finished download opens the package installer with the APK's MIME type and a content
        // URI.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The APK is written to the external cache directory under a fixed file name.
        java.io.File apk = new java.io.File(app.getExternalCacheDir(), "YesMartAndroid.apk");
        assertTrue(apk.length() > 0);
        // The next launch deletes the downloaded APK.
        launch(); // the next start removes the downloaded APK
        assertFalse(apk.exists());

        // A download the server cannot serve is reported by the prompt's listener as a toast.
        Intent bad = new Intent(main, DownloadService.class).putExtra("download_url",
                "https://static.edu-app.example/app/student_v2/missing.bin");
        Robolectric.buildService(DownloadService.class, bad).create().startCommand(0, 2);
        // The failure reaches the prompt's listener, which shows it as a toast.
        waitFor(() -> "下载失败：404".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must not open the installer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j5_pickAGradeWhenLoggedInWithoutOne() {
        // This seed user has no grade, so the launch asks for one.
        AppTestSupport.login(AppTestSupport.PHONE_NO_GRADE, AppTestSupport.PASSWORD);
        launch();
        GradeDialog dialog = shown(GradeDialog.class);
        assertNotNull(dialog);
        // The cancel button is hidden, so a grade must be picked.
        assertEquals(View.GONE, dialog.getBtnCancel().getVisibility());
        GridView grid = dialog.findViewById(R.id.gridView);
        // Grades load asynchronously; at least two are needed to pick the one at position 1.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        int pick = 1;
        Object second = grid.getAdapter().getItem(pick);
        // The dialog's item handler is called with a null view; only the position and id are
        // passed.
        grid.performItemClick(null, pick, pick);
        waitFor(() -> !dialog.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The picked grade's id must become both the user's own grade and the current grade.
        String id = ((Grade.Data) second).id;
        assertEquals(id, UserManager.getMyGradeId());
        assertEquals(id, UserManager.getGradeId());
        // The next start asks no more.
        launch();
        assertNull(shown(GradeDialog.class));
    }

    @Test
    public void j6_exitWithADoubleBackPress() {
        MainActivity main = launch();
        // The first back press only shows a hint toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j7_sentToLoginWhenTheSessionExpired() {
        AppTestSupport.login();
        // The server drops the session, so the next request made with it fails.
        TestServer.server().expireSession(UserManager.getSessionid());
        MainActivity main = launch();
        click(main, R.id.layout_testing);
        // This screen asks the server for the user, so the expired session is noticed here.
        click(main, R.id.layout_selected_test); // "my selected tests" asks the server for the user
        waitFor(() -> shown(RxDialogSure.class) != null);
        RxDialogSure dialog = shown(RxDialogSure.class);
        assertEquals("用户已注销，请重新登录", dialog.getContentView().getText().toString());
        // Confirming logs the user out and opens the login screen.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        assertFalse(UserManager.hasLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The Train tab skips the dialog and opens the login screen straight away.
        AppTestSupport.login();
        TestServer.server().expireSession(UserManager.getSessionid());
        click(main, R.id.layout_games);
        // On the Train tab the logout happens without a dialog, so the test waits on the login
        // state alone.
        waitFor(() -> !UserManager.hasLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A loading dialog kept by its screen is shown and dismissed more than once. */
    @Test
    public void loadingDialogShownAndDismissedTwice() {
        // A LoadingDialog on a plain Activity, shown and dismissed twice, must still be usable
        // after its first dismiss.
        LoadingDialog loading = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        for (int i = 0; i < 2; i++) {
            loading.show();
            assertTrue(loading.isShowing());
            loading.dismiss();
            assertFalse(loading.isShowing());
        }
    }
}
