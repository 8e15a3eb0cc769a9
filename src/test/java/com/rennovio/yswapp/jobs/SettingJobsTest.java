/*
 * Tests the settings screen end to end: choosing the answer flow, picking a font size, checking
 * for updates, and opening the about and privacy pages. openSettings reaches the screen the way a
 * user does, from the My tab. chooseFlow runs the flow picker as its own activity and passes its
 * result code back with receiveResult, because the two activities are built separately. startTest
 * opens a fresh test so each test can check that a stored setting takes effect on the next test
 * screen.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.js;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.SettingActivity;
import com.rennovio.yswapp.ui.activity.SwitchTypeActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.activity.WebviewActivity;
import com.rennovio.yswapp.ui.widget.FontSizeDialog;
import com.rennovio.yswapp.ui.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Jobs J77-J80: the settings screen (answer flow, font size, update check, about and privacy pages). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Only a reset here; the answer-flow and font-size tests log in themselves, while the update
     * and about tests run without a user.
     */
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /** Launcher -> My tab -> settings row -> SettingActivity. */
    private static SettingActivity openSettings() {
        MainActivity main = AppTestSupport.myTab();
        // The settings row sits on the My tab; follow yields the activity that the tap started.
        click(main, R.id.layout_setting);
        return follow(main, SettingActivity.class);
    }


    /** Picks the answer flow in SwitchTypeActivity and hands its result back to the settings screen. */
    private static void chooseFlow(SettingActivity setting, int rowId) {
        click(setting, R.id.layout_switch_type);
        // The picker is started for a result, so the same intent is needed later to deliver that
        // result.
        Intent next = shadowOf(setting).getNextStartedActivityForResult().intent;
        SwitchTypeActivity pick = Robolectric.buildActivity(SwitchTypeActivity.class, next).setup().get();
        // The chosen row only takes effect after the save tap, which must also finish the picker.
        click(pick, rowId);
        click(pick, R.id.tv_save);
        assertTrue(pick.isFinishing());
        // The picker's own result code is passed back so the settings screen updates its flow
        // label.
        shadowOf(setting).receiveResult(next, shadowOf(pick).getResultCode(), null);
    }

    /** Starts the knowledge-point test 5001 afresh as MyCourseUnitActivity does and lets the page report loaded. */
    private static TestingActivity startTest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestingActivity.class)
                .putExtra("isAgain", "1").putExtra("kpId", "5001");
        TestingActivity testing = AppTestSupport.loaded(Robolectric.buildActivity(TestingActivity.class, intent).setup().get());
        // A fresh test always opens on question 1.
        assertEquals("1", text(testing, R.id.tv_current));
        return testing;
    }

    /** J77: auto-next is saved, shown in settings, and the next test moves on after a submit; show-analysis shows the analysis. */
    @Test
    public void j77_answerFlow() {
        AppTestSupport.login();
        SettingActivity setting = openSettings();
        // With nothing stored, the label shows the show-analysis flow ("提交答案后显示解析").
        assertEquals("提交答案后显示解析", text(setting, R.id.tv_switch_type));

        chooseFlow(setting, R.id.layout_auto_switch);
        assertEquals("自动跳转下一题", text(setting, R.id.tv_switch_type));
        TestingActivity testing = startTest();
        // The auto-next setting reaches the page as isNoAnalysis true inside the escaped JSON of
        // the javascript call.
        assertTrue(lastUrl(testing).contains("isNoAnalysis\\\":true"));
        // submitting with nothing chosen is refused
        click(testing, R.id.btn_submit);
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        js(testing, "onChoiceAnswer", (Object) new String[] {"B"});
        click(testing, R.id.btn_submit);
        // In auto-next mode a right submit moves the counter straight to question 2, with no
        // analysis in between.
        AppTestSupport.waitFor(() -> "2".equals(text(testing, R.id.tv_current)));

        // Switching back to show-analysis must change both the label and the next test.
        chooseFlow(setting, R.id.layout_show_analysis);
        assertEquals("提交答案后显示解析", text(setting, R.id.tv_switch_type));
        TestingActivity second = startTest();
        js(second, "onChoiceAnswer", (Object) new String[] {"B"});
        click(second, R.id.btn_submit);
        // In this mode the submit button turns into "下一题" and the page is told to show the
        // analysis, while the counter stays at 1.
        AppTestSupport.waitFor(() -> "下一题".equals(text(second, R.id.btn_submit)));
        assertEquals("javascript:showQuestionAnalysis()", lastUrl(second));
        assertEquals("1", text(second, R.id.tv_current));
    }

    /** J78: 大号 from the dialog is stored as 3, labelled in settings, and the next test zooms its text to 130 %. */
    @Test
    public void j78_fontSize() {
        AppTestSupport.login();
        SettingActivity setting = openSettings();
        click(setting, R.id.layout_fontSize);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FontSizeDialog);
        ListView list = dialog.findViewById(R.id.listview);
        // The dialog offers exactly three sizes.
        assertEquals(3, list.getAdapter().getCount());
        // Taps the third entry, at position 2 with id 2; the stored value for it is 3.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Picking a size closes the dialog without a separate confirm.
        assertFalse(dialog.isShowing());
        assertEquals(3, SPUtils.getInstance().getInt("fontSize_id"));
        assertEquals("大号", text(setting, R.id.tv_fontSize_name));
        TestingActivity testing = startTest();
        // The next test screen reads the stored size and sets its WebView text zoom to 130.
        assertEquals(130, ((WebView) testing.findViewById(R.id.webview)).getSettings().getTextZoom());
    }

    /** J79: same version as installed -> "已是最新版", no red dot; an older install -> red dot and UpdateDialog. */
    @Test
    public void j79_checkForUpdates() {
        SettingActivity setting = openSettings();
        click(setting, R.id.layout_version);
        // The installed version matches the server's, so the check ends in the "已是最新版" toast.
        AppTestSupport.waitFor(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // The red dot next to the version row stays hidden while no update exists.
        assertEquals(android.view.View.GONE, setting.findViewById(R.id.view_notify).getVisibility());

        // After installOldVersion the same check finds the server's version newer.
        AppTestSupport.installOldVersion();
        click(setting, R.id.layout_version);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.view_notify).getVisibility());
        // The update flag is stored in preferences as well as shown by the red dot.
        assertTrue(SPUtils.getInstance().getBoolean("can_update"));
        // The dialog shows the server's version name, 1.0.0.
        assertEquals("版本1.0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name)).getText().toString());
    }

    /** J80: About and the privacy policy open in WebviewActivity with their titles and addresses. */
    @Test
    public void j80_aboutAndPrivacy() {
        SettingActivity setting = openSettings();
        click(setting, R.id.layout_about);
        // Each row starts WebviewActivity; follow returns the one just started.
        WebviewActivity about = follow(setting, WebviewActivity.class);
        assertEquals("示例科技", text(about, R.id.tv_activity_name));
        // The shadow's last loaded URL shows which page the WebView was asked to open.
        assertEquals("http://www.appsite.example", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());

        click(setting, R.id.layout_private);
        WebviewActivity terms = follow(setting, WebviewActivity.class);
        assertEquals("服务协议和隐私政策", text(terms, R.id.tv_activity_name));
        // The privacy row opens its own title and page in the same activity class.
        assertEquals("http://i.appsite.example/term-of-service.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
