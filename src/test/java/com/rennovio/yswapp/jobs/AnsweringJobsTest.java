package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.js;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.AppTestSupport.loaded;
import static com.rennovio.yswapp.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.Analysis;
import com.rennovio.yswapp.data.bean.Course;
import com.rennovio.yswapp.data.bean.Testing;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.ui.activity.AnalysisActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.MyCourseUnitActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.widget.keyboard.BaseKeyboard;
import com.rennovio.yswapp.ui.widget.keyboard.MyScriptKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.NumberKeyBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs J31-J33 and J40-J43: answering a knowledge-point test in TestingActivity. The page
 * (assets/Question/question.html) is not run; the tests do its part through the js_call_java
 * bridge and read the javascript: URLs the activity loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AnsweringJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.login();
    }

    // ---- helpers shared with KeyboardJobsTest

    /** TestingActivity with the Intent MyCourseUnitActivity fires for a knowledge point, page loaded. */
    static TestingActivity open(String kpId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestingActivity.class)
                .putExtra("isAgain", "0").putExtra("kpId", kpId);
        return loaded(Robolectric.buildActivity(TestingActivity.class, i).setup().get());
    }

    static void choose(Activity a, String... keys) {
        js(a, "onChoiceAnswer", (Object) keys);
    }

    /** The page's tap on blank i. */
    static BaseKeyboard blank(Activity a, int i) {
        js(a, "onClickItem", "" + i);
        ViewGroup box = a.findViewById(R.id.layout_keyboard);
        return box.getChildCount() == 0 ? null : (BaseKeyboard) box.getChildAt(box.getChildCount() - 1);
    }

    /** Taps submit and waits for the server's answer to be shown. */
    static void submit(Activity a) {
        click(a, R.id.btn_submit);
    }

    static void waitText(Activity a, int id, String expected) {
        AppTestSupport.waitFor(() -> expected.equals(text(a, id)));
    }

    /** The user's next screen after the last answer: AnalysisActivity for this test. */
    static Intent finished(TestingActivity a, String kpId) {
        AppTestSupport.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(kpId, next.getStringExtra("kpId"));
        return next;
    }

    /** What the analysis screen of a test gets from the server: right/wrong per answered question. */
    static String graded(String progressId) {
        final Analysis[] got = new Analysis[1];
        DataProvider.getAnalysis("1", UserManager.getUserId(), progressId, new DataListener<Analysis>() {
            @Override public void onLoading() { }
            @Override public void onSuccess(Analysis data) { got[0] = data; }
            @Override public void onFailure(String msg) { throw new AssertionError(msg); }
        });
        AppTestSupport.waitFor(() -> got[0] != null);
        StringBuilder b = new StringBuilder();
        for (com.rennovio.yswapp.data.bean.MyAnalysis.IndexsBean i : got[0].data.indexs)
            b.append(i.index).append(i.result > 0 ? "✓" : "✗").append(' ');
        return b.toString().trim();
    }

    // ---- jobs

    /** J31: My tests -> course -> knowledge point opens its test; the first question is shown at the chosen font size. */
    @Test
    public void j31_loadTestFromMyTests() {
        SPUtils.getInstance().put("fontSize_id", 3);
        MainActivity main = AppTestSupport.launch();
        click(main, R.id.layout_testing);
        click(main, R.id.layout_selected_test);
        AppTestSupport.waitFor(() -> {
            ListView l = main.findViewById(R.id.list_my_course);
            return l != null && l.getAdapter() != null && ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter().getCount() == 2;
        });
        ListView courses = main.findViewById(R.id.list_my_course);
        ListAdapter mine = ((HeaderViewListAdapter) courses.getAdapter()).getWrappedAdapter();
        int row = ((Course.Data) mine.getItem(0)).name.equals("三年级数学计算能力专项") ? 0 : 1;
        mine.getView(row, null, courses).findViewById(R.id.tv_option).performClick();
        MyCourseUnitActivity units = follow(main, MyCourseUnitActivity.class);
        ListView subUnits = units.findViewById(R.id.list_unit);
        AppTestSupport.waitFor(() -> subUnits.getAdapter() != null && subUnits.getAdapter().getCount() == 2);
        GridView kps = subUnits.getAdapter().getView(0, null, subUnits).findViewById(R.id.gridView_unit);
        View kp = kps.getAdapter().getView(1, null, kps);
        assertEquals("连减", ((TextView) kp.findViewById(R.id.tv_sub_unit_name)).getText().toString());
        kps.performItemClick(kp, 1, 1);
        Intent toTest = shadowOf(units).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), toTest.getComponent().getClassName());
        assertEquals("5026", toTest.getStringExtra("kpId"));
        assertEquals("0", toTest.getStringExtra("isAgain"));

        TestingActivity a = Robolectric.buildActivity(TestingActivity.class, toTest).setup().get();
        assertEquals(130, ((WebView) a.findViewById(R.id.webview)).getSettings().getTextZoom());
        assertEquals("file:///android_asset/Question/question.html", lastUrl(a));
        loaded(a);
        assertEquals("1", text(a, R.id.tv_current));
        assertEquals("共4", text(a, R.id.tv_total));
        assertTrue(lastUrl(a), lastUrl(a).startsWith("javascript:showQuestion('{") && lastUrl(a).contains("81-17") && lastUrl(a).contains("74"));

        // a knowledge point of a course not joined: the server refuses, the screen says so
        TestingActivity other = Robolectric.buildActivity(TestingActivity.class, new Intent(toTest).putExtra("kpId", "5009")).setup().get();
        AppTestSupport.idle();
        js(other, "onJsLoaded");
        AppTestSupport.waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(other, R.id.tv_total));
    }

    /** J32: a single choice, then a multiple choice; each submit shows the question's analysis. */
    @Test
    public void j32_answerChoices() {
        TestingActivity a = open("5026");
        choose(a, "A");
        submit(a);
        AppTestSupport.waitFor(() -> "下一题".equals(text(a, R.id.btn_submit)));
        assertEquals("javascript:showQuestionAnalysis()", lastUrl(a));
        submit(a);
        assertEquals("2", text(a, R.id.tv_current));
        assertTrue(lastUrl(a), lastUrl(a).contains("得数是26的有") && lastUrl(a).contains("isMultiple\\\":true") && lastUrl(a).contains("77-12"));
        choose(a, "B", "C");
        submit(a);
        AppTestSupport.waitFor(() -> "下一题".equals(text(a, R.id.btn_submit)));
        assertEquals("javascript:showQuestionAnalysis()", lastUrl(a));
        Testing.DataBean.ProgressBean p = ReflectionHelpers.getField(a, "progress");
        assertEquals("1✗ 2✓", graded(p.id));
    }

    /** J33: the keyboard's next key moves to the next blank, reads 提交 on the last one and submits from there. */
    @Test
    public void j33_moveBetweenBlanksAndSubmit() {
        TestingActivity a = open("5901");
        assertEquals("javascript:setFocus(0)", lastUrl(a));
        BaseKeyboard kb = blank(a, 0);
        assertEquals("下一空", kb.getNextBtnStat());
        assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
        click(kb, R.id.btn_right, R.id.layout_submit);
        assertEquals("javascript:setFocus(1)", lastUrl(a));
        kb = blank(a, 1);
        assertEquals("提交", kb.getNextBtnStat());
        click(kb, R.id.tv_hide);
        assertEquals(View.GONE, kb.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        kb = blank(a, 1);
        click(kb, R.id.btn_multiply, R.id.layout_submit);
        Intent next = finished(a, "5901");
        assertEquals("1✓", graded(next.getStringExtra("progressId")));
    }

    /** J40: the handwriting keyboard opens, its certificate is refused, so it stays idle. */
    @Test
    public void j40_handwritingKeyboardStaysIdle() {
        TestingActivity a = open("5902");
        ReflectionHelpers.setField(a, "show_myscript_keyboard", true); // as when the update info turns handwriting on
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof MyScriptKeyBoard);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("Invalid certificate")));
        View cover = kb.findViewById(R.id.tv_cover);
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("下一空", kb.getNextBtnStat());
        click(kb, R.id.tv_delete);
        assertEquals("javascript:setSpaceText(0, '')", lastUrl(a));
        click(kb, R.id.tv_next);
        assertEquals("javascript:setFocus(1)", lastUrl(a));
    }

    /** J42: a big question's sub-questions are numbered n.m, a blank one gets its keyboard, then the next question comes. */
    @Test
    public void j42_bigQuestion() {
        SPUtils.getInstance().put("is_auto_switch", true);
        TestingActivity a = open("5026");
        choose(a, "C");
        submit(a);
        waitText(a, R.id.tv_current, "2");
        choose(a, "B", "C");
        submit(a);
        waitText(a, R.id.tv_current, "3.1");
        assertEquals("javascript:setFocus(0)", lastUrl(a));
        BaseKeyboard kb = blank(a, 0);
        assertNotNull(kb);
        assertEquals("提交", kb.getNextBtnStat());
        click(kb, R.id.btn_2, R.id.btn_8, R.id.layout_submit);
        waitText(a, R.id.tv_current, "3.2");
        assertTrue(lastUrl(a).contains("得数和25比"));
        choose(a, "A");
        submit(a);
        waitText(a, R.id.tv_current, "4");
        Testing.DataBean.ProgressBean p = ReflectionHelpers.getField(a, "progress");
        assertEquals("1✓ 2✓ 3✓", graded(p.id));
    }

    /**
     * J43: an empty answer is refused; a wrong answer shows the analysis, then (answer flow set to
     * auto from the page) a right one moves straight on; the last answer finishes into the analysis.
     */
    @Test
    public void j43_submitAndFinish() {
        TestingActivity a = open("5003");
        waitText(a, R.id.tv_current, "3.1");
        submit(a);
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof NumberKeyBoard);
        click(kb, R.id.btn_5, R.id.layout_submit);
        AppTestSupport.waitFor(() -> "下一题".equals(text(a, R.id.btn_submit)));
        assertEquals("javascript:showQuestionAnalysis()", lastUrl(a));
        submit(a);
        assertEquals("3.2", text(a, R.id.tv_current));
        js(a, "autoSwitch", true);
        assertTrue(SPUtils.getInstance().getBoolean("is_auto_switch"));
        choose(a, "A");
        submit(a);
        waitText(a, R.id.tv_current, "4");
        assertEquals("提交", text(a, R.id.btn_submit));
        click(blank(a, 0), R.id.btn_smaller, R.id.layout_submit);
        click(blank(a, 1), R.id.btn_equal, R.id.layout_submit);
        Intent next = finished(a, "5003");
        assertEquals("1✓ 2✓ 3✗ 4✓", graded(next.getStringExtra("progressId")));
    }
}
