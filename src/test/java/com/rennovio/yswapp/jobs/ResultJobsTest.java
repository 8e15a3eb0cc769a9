/*
 * Drives the answer-result screens end to end under Robolectric against TestServer. It covers
 * retrying wrong questions from a sub-unit or from a level, opening the analysis of a finished
 * test and redoing it, and reporting an error in a question before leaving. Each test builds the
 * next activity from the intent the previous screen recorded. It then pushes the web page's
 * callbacks in through js and waits on the last loaded javascript URL or on a shown dialog.
 * clickItem, withText and answerBlanks are package-level so the game-level tests can reuse them.
 * retry keeps the intent it started in the static retried field, so a test can later hand a result
 * back to the list screen.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.collect;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.idle;
import static com.rennovio.yswapp.AppTestSupport.js;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.AppTestSupport.loaded;
import static com.rennovio.yswapp.AppTestSupport.shown;
import static com.rennovio.yswapp.AppTestSupport.text;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.ui.activity.AnalysisActivity;
import com.rennovio.yswapp.ui.activity.MyCourseUnitActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.activity.WrongQuestionListActivity;
import com.rennovio.yswapp.ui.widget.CorrectionFailedDialog;
import com.rennovio.yswapp.ui.widget.CorrectionSuccessDialog;
import com.rennovio.yswapp.ui.widget.FeedbackDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answering results: J44, J47, J48, J49, J50, J54 (game results: GameLevelJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ResultJobsTest {

    /**
     * Every test here needs a signed-in user, so the reset runs first and the login is made on the
     * fresh state.
     */
    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.login();
    }

    // ---------------------------------------------------------------- steps shared with GameLevelJobsTest

    /** Taps the list or grid item that holds this view. */
    static void clickItem(View child) {
        // Walks up the parents until the one above is an AdapterView, so a tap on a label inside a
        // row acts on the row itself; the given view must sit inside an AdapterView.
        View item = child;
        while (!(item.getParent() instanceof android.widget.AdapterView)) item = (View) item.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        // The position comes from the row view and the id is looked up at that position, so the
        // listener gets the same arguments a real tap passes.
        int pos = list.getPositionForView(item);
        // performItemClick returns true only when an item click listener was called, so the
        // assertion fails on a list that ignores taps.
        assertTrue(list.performItemClick(item, pos, list.getItemIdAtPosition(pos)));
        idle();
    }

    static View withText(View root, String text) {
        // Only a shown TextView whose whole text equals the given string matches; hidden views
        // with the same text are skipped, so callers can poll with waitFor until the label
        // appears.
        List<View> l = collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown(), new ArrayList<>());
        // Returns the first collected match, or null when nothing matches.
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Fills the blanks of the shown question as the user does: taps blank i in the page, then types on the
     * keyboard the app opens (keys), or into the system keyboard's field; then submits.
     */
    static void answerBlanks(TestingActivity t, String... texts) {
        // The app's own keyboard layout; when it has children that keyboard is in use, otherwise
        // answers go into the system keyboard's edit field.
        ViewGroup keys = t.findViewById(R.id.layout_keyboard);
        for (int i = 0; i < texts.length; i++) {
            // Asks the page to focus blank i, as a tap on that blank would.
            js(t, "onClickItem", "" + i);
            if (keys.getChildCount() > 0) {
                for (char c : texts[i].toCharArray()) {
                    // '=', '>' and '<' have named key ids; every other character is looked up as
                    // "btn_" plus the character, so "36" taps btn_3 then btn_6.
                    int id = c == '=' ? R.id.btn_equal : c == '>' ? R.id.btn_biger : c == '<' ? R.id.btn_smaller
                            : t.getResources().getIdentifier("btn_" + c, "id", t.getPackageName());
                    click(keys.findViewById(id));
                }
            } else {
                // On the system keyboard path the edit field must be focusable, or the blank had
                // no way to be typed into.
                assertTrue("no keyboard for blank " + i, t.findViewById(R.id.edit).isFocusable());
                ((EditText) t.findViewById(R.id.edit)).setText(texts[i]);
            }
        }
        // Submit is picked by the same keyboard check: the keyboard's own submit key, or the
        // page's submit button.
        if (keys.getChildCount() > 0) click(keys.findViewById(R.id.layout_submit));
        else click(t.findViewById(R.id.btn_submit));
    }

    // ---------------------------------------------------------------- jobs

    /** The "my tests" tab's intent to a course's unit map (course 11, grade 3). */
    private static MyCourseUnitActivity unitMap() {
        // Extras as the "my tests" tab sends them for course 11, grade 3 and user 1001.
        Intent i = new Intent().setClass(RuntimeEnvironment.getApplication(), MyCourseUnitActivity.class)
                .putExtra("courseName", "三年级数学上册同步测评").putExtra("gradeId", "3").putExtra("courseId", "11")
                .putExtra("subjectId", "1").putExtra("userId", "1001");
        // setup() takes the activity through create, start and resume before it is returned.
        MyCourseUnitActivity map = Robolectric.buildActivity(MyCourseUnitActivity.class, i).setup().get();
        // The unit label appears only once the unit list has come back from the server, so later
        // lookups find their rows.
        waitFor(() -> withText(map.getWindow().getDecorView(), "口算两位数加法") != null);
        return map;
    }

    private static WrongQuestionListActivity wrongList(Intent i) {
        WrongQuestionListActivity w = Robolectric.buildActivity(WrongQuestionListActivity.class, i).setup().get();
        // Reports the page as loaded; only after that does the activity push the question list
        // into the page, which the wait below detects.
        js(w, "onJsLoaded");
        waitFor(() -> lastUrl(w).startsWith("javascript:showQuestion("));
        return w;
    }

    /**
     * The intent the last retry started; a test passes it to receiveResult as the request the list
     * screen is waiting on.
     */
    private static Intent retried;

    private static TestingActivity retry(WrongQuestionListActivity w, int index) {
        // Taps the question at the given index on the list page, which must start TestingActivity.
        js(w, "onClickQuestion", "" + index);
        Intent i = retried = shadowOf(w).getNextStartedActivity();
        // The retry intent must name the list as its source and mark the test as a redo ("1").
        assertEquals("WrongQuestionListActivity", i.getStringExtra("from"));
        assertEquals("1", i.getStringExtra("isAgain"));
        TestingActivity t = loaded(Robolectric.buildActivity(TestingActivity.class, i).setup().get());
        // A retried question is shown alone, as question 1 of 1.
        assertEquals("1", text(t, R.id.tv_current));
        assertEquals("共1", text(t, R.id.tv_total));
        return t;
    }

    @Test
    public void j54_j44_wrongQuestionsOfASubUnit_retryFailCancel_thenSucceedContinue() {
        MyCourseUnitActivity map = unitMap();
        // sub-unit 1111 has three open wrong questions (70003, 70006, 70008)
        View button = withText(map.getWindow().getDecorView(), "消灭错题(3)");
        assertNotNull(button);
        click(button);
        Intent toList = shadowOf(map).getNextStartedActivity();
        // The list opened from the map is scoped to sub-unit 1111.
        assertEquals("1111", toList.getStringExtra("subUnitId"));
        WrongQuestionListActivity w = wrongList(toList);
        String list = lastUrl(w);
        assertTrue(list.contains("下面算式中，得数是81的有") && list.contains("38+15") && list.contains("39张卡片"));
        // The page lists questions in the server's order; if the text "得数是81" comes before "38+15"
        // in the pushed URL, the choice question is index 0, otherwise 1.
        int choice = list.indexOf("得数是81") < list.indexOf("38+15") ? 0 : 1;

        // J44 failure, then "退出": back to the list, still two
        TestingActivity t = retry(w, choice);
        // Submitting with nothing chosen only shows a toast and keeps the screen open.
        click(t.findViewById(R.id.btn_submit)); // harmless mistake: nothing chosen
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        // "A" alone is a wrong answer, so the failure dialog opens.
        js(t, "onChoiceAnswer", (Object) new String[]{"A"});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> shown(CorrectionFailedDialog.class) != null);
        CorrectionFailedDialog failed = shown(CorrectionFailedDialog.class);
        // Cancelling the failure dialog closes the test with result code 1, the code the list
        // screen receives.
        click(failed.findViewById(R.id.btn_cancel));
        assertTrue(t.isFinishing());
        assertEquals(1, shadowOf(t).getResultCode());

        // J44 failure, "继续订正" loads the question again, then success
        t = retry(w, choice);
        // "A" and "B" is wrong again, this time to try the continue path.
        js(t, "onChoiceAnswer", (Object) new String[]{"A", "B"});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> shown(CorrectionFailedDialog.class) != null);
        failed = shown(CorrectionFailedDialog.class);
        // The URL before continuing is kept so the wait below can tell that the question was
        // loaded anew.
        String before = lastUrl(t);
        click(failed.findViewById(R.id.btn_continue));
        TestingActivity t2 = t;
        waitFor(() -> !lastUrl(t2).equals(before) && lastUrl(t2).startsWith("javascript:showQuestion("));
        assertFalse(failed.isShowing());
        // "A" and "D" is accepted as the right answer.
        js(t, "onChoiceAnswer", (Object) new String[]{"A", "D"});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> shown(CorrectionSuccessDialog.class) != null);
        CorrectionSuccessDialog ok = shown(CorrectionSuccessDialog.class);
        // Confirming success also finishes the test with result code 1.
        click(ok.findViewById(R.id.btn_confirm));
        assertTrue(t.isFinishing());
        assertEquals(1, shadowOf(t).getResultCode());
    }

    @Test
    public void j54_j44_lastWrongQuestionOfALevelCorrected_listEmptyCloses() {
        // the intent the training analysis (J64, "消灭错题") fires for level 5061, one wrong question
        Intent i = new Intent().setClass(RuntimeEnvironment.getApplication(), WrongQuestionListActivity.class)
                .putExtra("kpId", "5061");
        // This list is scoped by level (kpId 5061) and holds a single wrong question.
        WrongQuestionListActivity w = wrongList(i);
        assertTrue(lastUrl(w).contains("12+24"));
        TestingActivity t = retry(w, 0);
        // A fill-in question answered on the app's number keyboard.
        answerBlanks(t, "36"); // number keyboard
        waitFor(() -> shown(CorrectionSuccessDialog.class) != null);
        click(shown(CorrectionSuccessDialog.class).findViewById(R.id.btn_confirm));
        assertEquals(1, shadowOf(t).getResultCode());
        // back on the list: it reloads, finds nothing left, says so and closes
        shadowOf(w).receiveResult(retried, 1, null);
        waitFor(w::isFinishing);
        assertEquals("没有更多错题了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j49_j50_analysisOfAFinishedTest_thenRedo() {
        MyCourseUnitActivity map = unitMap();
        // Tapping a finished unit's row on the map opens its analysis rather than a new test.
        clickItem(withText(map.getWindow().getDecorView(), "口算两位数加法"));
        AnalysisActivity a = follow(map, AnalysisActivity.class);
        // The page must report loaded before the activity pushes the analysis content into it.
        js(a, "onJsLoaded");
        waitFor(() -> lastUrl(a).startsWith("javascript:showContent("));
        assertTrue(lastUrl(a).contains("口算两位数加法"));

        // Redo starts a fresh attempt of the same knowledge point and closes the analysis.
        click(a.findViewById(R.id.btn_redo));
        Intent redo = shadowOf(a).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), redo.getComponent().getClassName());
        // kpId 5001 is the point behind the "口算两位数加法" row tapped above.
        assertEquals("5001", redo.getStringExtra("kpId"));
        assertEquals("1", redo.getStringExtra("isAgain"));
        assertEquals("AnalysisActivity", redo.getStringExtra("from"));
        assertTrue(a.isFinishing());
        TestingActivity t = loaded(Robolectric.buildActivity(TestingActivity.class, redo).setup().get());
        assertEquals("1", text(t, R.id.tv_current));
        // A full redo shows every question of the test; this one has four.
        assertEquals("共4", text(t, R.id.tv_total));
    }

    @Test
    public void j47_j48_reportAnErrorInAQuestion_thenLeave() {
        MyCourseUnitActivity map = unitMap();
        clickItem(withText(map.getWindow().getDecorView(), "笔算两位数减法"));
        Intent toTest = shadowOf(map).getNextStartedActivity();
        // A first attempt from the map carries isAgain "0", unlike redo and retry, which carry
        // "1".
        assertEquals("0", toTest.getStringExtra("isAgain"));
        TestingActivity t = loaded(Robolectric.buildActivity(TestingActivity.class, toTest).setup().get());
        assertEquals("1", text(t, R.id.tv_current));

        // The server's report count before the report, to check that exactly one is added.
        int reports = TestServer.server().questionReportCount();
        click(t.findViewById(R.id.iv_msg));
        waitFor(() -> shown(FeedbackDialog.class) != null);
        FeedbackDialog d = shown(FeedbackDialog.class);
        // The feedback tags are filled in asynchronously, so the test waits for one to appear.
        waitFor(() -> withText(d.getWindow().getDecorView(), "答案有错误") != null);
        click(withText(d.getWindow().getDecorView(), "答案有错误"));
        click(withText(d.getWindow().getDecorView(), "解析看不懂"));
        // a selected chip's holder recycled for an unselected tag takes the unselected style
        RecyclerView chips = d.findViewById(R.id.gridView);
        // Position 1 holds a tag that was selected above; rebinding its holder for position 0
        // simulates recycling.
        RecyclerView.ViewHolder chip = chips.findViewHolderForAdapterPosition(1);
        chips.getAdapter().bindViewHolder(chip, 0);
        assertEquals(d.getContext().getResources().getColor(R.color.menu_text_normal),
                ((TextView) chip.itemView.findViewById(R.id.tv_tag_name)).getCurrentTextColor());
        ((EditText) d.findViewById(R.id.edit_feedback)).setText("选项B也对");
        // Submitting sends the chosen tags and text; the dialog closes, a thanks toast shows and
        // the server counts one more report.
        click(d.findViewById(R.id.btn_submit));
        waitFor(() -> !d.isShowing());
        assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(reports + 1, TestServer.server().questionReportCount());

        // Leaving with the back icon finishes with result code 2, unlike the code 1 of the
        // correction flows.
        click(t.findViewById(R.id.iv_back)); // J48
        assertTrue(t.isFinishing());
        assertEquals(2, shadowOf(t).getResultCode());
    }
}
