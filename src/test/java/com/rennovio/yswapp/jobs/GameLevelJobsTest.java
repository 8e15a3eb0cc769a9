/*
 * Plays game levels end to end under Robolectric. startLevel opens GamesActivity for a course and
 * finds the chapter button by its number label. It starts the level from PlayGameDialog and builds
 * TestingActivity from the intent that dialog launched. playLevel answers the level's three
 * questions, and analysisOf follows the finished level to AnalysisActivity and waits for its
 * content. The map activity is kept in a static field so the last test can see that closing
 * GameoverActivity also finishes it, and all time passing is simulated by idling the main looper.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static com.rennovio.yswapp.jobs.ResultJobsTest.answerBlanks;
import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.js;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.AppTestSupport.loaded;
import static com.rennovio.yswapp.AppTestSupport.shown;
import static com.rennovio.yswapp.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.activity.AnalysisActivity;
import com.rennovio.yswapp.ui.activity.GameoverActivity;
import com.rennovio.yswapp.ui.activity.GamesActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.widget.CounterDialog;
import com.rennovio.yswapp.ui.widget.GameFailedDialog;
import com.rennovio.yswapp.ui.widget.GameSuccessDialog;
import com.rennovio.yswapp.ui.widget.PlayGameDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Game levels: J45 (timed level, rest), J52 (next level / retry), J53 (last level, GameoverActivity). */
@RunWith(RobolectricTestRunner.class)
public class GameLevelJobsTest {

    /**
     * Set by every startLevel call; j53 reads it after GameoverActivity closes to check that the
     * map finished too.
     */
    private static GamesActivity map;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        // Logs in with AppTestSupport's default account after the reset, so the map and levels
        // load for a signed-in user.
        AppTestSupport.login();
    }

    /** The train tab's path: GamesActivity for a course, tap chapter n, play in PlayGameDialog. */
    private static TestingActivity startLevel(String courseId, String chapter, String isAgain) {
        // Only courseId and the chapter vary between tests; grade, subject and user are fixed.
        Intent games = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), GamesActivity.class)
                .putExtra("courseName", "闯关").putExtra("gradeId", "3").putExtra("courseId", courseId)
                .putExtra("subjectId", "1").putExtra("userId", "1001");
        map = Robolectric.buildActivity(GamesActivity.class, games).setup().get();
        View[] button = new View[1];
        // The chapter list fills in asynchronously, so the search is polled. The assignment inside
        // the lambda keeps the found button for the click that follows.
        waitFor(() -> (button[0] = chapterButton(map.getWindow().getDecorView(), chapter)) != null);
        button[0].performClick();
        waitFor(() -> shown(PlayGameDialog.class) != null);
        PlayGameDialog play = shown(PlayGameDialog.class);
        click(play.findViewById(R.id.btn_play));
        // getNextStartedActivity hands over the intent PlayGameDialog started; its extras show
        // which level and whether it counts as a replay.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals("PlayGameDialog", next.getStringExtra("from"));
        assertEquals(chapter, next.getStringExtra("game_index"));
        assertEquals(isAgain, next.getStringExtra("isAgain"));
        TestingActivity t = loaded(Robolectric.buildActivity(TestingActivity.class, next).setup().get());
        // Before the clock starts, the first question is current and tv_deadline shows the level
        // label rather than a time.
        assertEquals("1", text(t, R.id.tv_current));
        assertEquals("第" + chapter + "关", text(t, R.id.tv_deadline));
        js(t, "autoSwitch", true);
        return t;
    }

    /**
     * Depth-first search of the view tree for a tv_id whose text equals the chapter, cast to
     * TextView. It returns the btn_game_chapter inside that label's parent, or null when no row
     * matches.
     */
    private static View chapterButton(View v, String chapter) {
        if (v.getId() == R.id.tv_id && chapter.equals(((TextView) v).getText().toString()))
            return ((View) v.getParent()).findViewById(R.id.btn_game_chapter);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = chapterButton(((ViewGroup) v).getChildAt(i), chapter);
                if (r != null) return r;
            }
        return null;
    }

    /** Answers the three questions of a level (choice, big question, blanks) and submits each. */
    private static void playLevel(TestingActivity t, String choice, String subBlank, String subChoice, String... blanks) {
        // Questions run 1, then the big question's parts 2.1 and 2.2, then 3. Each wait on
        // tv_current makes sure the activity has moved on before the next answer goes in, and no
        // submit click follows answerBlanks here.
        js(t, "onChoiceAnswer", (Object) new String[]{choice});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> "2.1".equals(text(t, R.id.tv_current)));
        answerBlanks(t, subBlank);
        waitFor(() -> "2.2".equals(text(t, R.id.tv_current)));
        js(t, "onChoiceAnswer", (Object) new String[]{subChoice});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> "3".equals(text(t, R.id.tv_current)));
        answerBlanks(t, blanks);
    }

    private static AnalysisActivity analysisOf(TestingActivity t) {
        // TestingActivity finishes when the level ends; only then is the activity it started
        // followed.
        waitFor(t::isFinishing);
        AnalysisActivity a = follow(t, AnalysisActivity.class);
        // Signals the page as loaded, then waits until the last URL loaded into it is a
        // showContent javascript call, meaning the analysis content has been pushed.
        js(a, "onJsLoaded");
        waitFor(() -> lastUrl(a).startsWith("javascript:showContent("));
        return a;
    }

    @Test
    public void j45_timedLevel_countdownRestAndRestart() {
        TestingActivity t = startLevel("25", "2", "0");
        // harmless mistake: submit with nothing answered; the first submit starts the 10-minute clock
        click(t.findViewById(R.id.btn_submit));
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        // Five simulated seconds in, the clock reads 09:5x, and the stored deadline is below
        // 600000 (ten minutes in milliseconds).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(t, R.id.tv_deadline).matches("09:5\\d"));
        assertTrue(SPUtils.getInstance().getLong("deadline") < 600000);

        // After ten more minutes the clock has run out: the label returns, the stored deadline is
        // reset to 0, and the rest dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("第2关", text(t, R.id.tv_deadline));
        assertEquals(0L, SPUtils.getInstance().getLong("deadline"));
        waitFor(() -> shown(CounterDialog.class) != null);
        CounterDialog rest = shown(CounterDialog.class);
        // After 60 s of rest, the content must show 01:xx or 02:xx remaining; two more minutes
        // later the rest has ended with a toast, and the dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(((TextView) rest.findViewById(R.id.tv_content)).getText().toString().matches("0[12]:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("请继续做题", ShadowToast.getTextOfLatestToast());
        assertFalse(rest.isShowing());

        // the next submit starts a new 10-minute clock
        js(t, "onChoiceAnswer", (Object) new String[]{"B"});
        click(t.findViewById(R.id.btn_submit));
        waitFor(() -> "2.1".equals(text(t, R.id.tv_current)));
        // Two seconds after the new clock starts, it again reads 09:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(t, R.id.tv_deadline).matches("09:5\\d"));
    }

    @Test
    public void j52_levelPassed_nextLevel() {
        TestingActivity t = startLevel("25", "2", "0");
        playLevel(t, "B", "79", "B", "37", "1"); // 2 of 3 right: 3 stars
        AnalysisActivity a = analysisOf(t);
        waitFor(() -> shown(GameSuccessDialog.class) != null);
        GameSuccessDialog ok = shown(GameSuccessDialog.class);
        // On a pass, the redo button in the analysis is labelled for the next level, and the
        // success dialog opens.
        assertEquals("下一关", ((TextView) a.findViewById(R.id.btn_redo)).getText().toString());
        click(ok.findViewById(R.id.btn_next));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), next.getComponent().getClassName());
        // Next level is chapter 3 (kpId 5063) as a first attempt; the analysis screen finishes
        // once it starts the level.
        assertEquals("5063", next.getStringExtra("kpId"));
        assertEquals("3", next.getStringExtra("game_index"));
        assertEquals("0", next.getStringExtra("isAgain"));
        assertTrue(a.isFinishing());
        TestingActivity level3 = loaded(Robolectric.buildActivity(TestingActivity.class, next).setup().get());
        assertEquals("1", text(level3, R.id.tv_current));
        // The new level opens on question 1, with its own label in the deadline slot.
        assertEquals("第3关", text(level3, R.id.tv_deadline));
    }

    @Test
    public void j52_levelFailed_retrySameLevel() {
        TestingActivity t = startLevel("25", "2", "0");
        playLevel(t, "A", "79", "A", "1", "1"); // 1 of 3 right: 1 star
        AnalysisActivity a = analysisOf(t);
        waitFor(() -> shown(GameFailedDialog.class) != null);
        GameFailedDialog failed = shown(GameFailedDialog.class);
        // On a fail the redo button offers a retry, and the restart intent replays chapter 2 (kpId
        // 5062) with isAgain "1".
        assertEquals("重新闯关", ((TextView) a.findViewById(R.id.btn_redo)).getText().toString());
        click(failed.findViewById(R.id.btn_restart));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("5062", next.getStringExtra("kpId"));
        assertEquals("2", next.getStringExtra("game_index"));
        assertEquals("1", next.getStringExtra("isAgain"));
    }

    @Test
    public void j53_lastLevelPassed_gameover() {
        // Chapter 3 of course 21 is the last level; it opens as a replay, with isAgain "1".
        TestingActivity t = startLevel("21", "3", "1");
        playLevel(t, "B", "59", "A", "=");
        AnalysisActivity a = analysisOf(t);
        // On the last level the redo label changes and GameoverActivity is started without a tap;
        // its intent is taken before the button is clicked.
        waitFor(() -> "闯新关卡".equals(((TextView) a.findViewById(R.id.btn_redo)).getText().toString()));
        Intent over = shadowOf(a).getNextStartedActivity();
        assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
        click(a.findViewById(R.id.btn_redo));
        assertEquals("闯新关卡", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing()); // event 5

        // The game-over screen is built from the intent captured above.
        GameoverActivity g = Robolectric.buildActivity(GameoverActivity.class, over).setup().get();
        click(g.findViewById(R.id.btn_next)); // "下一单元": event 5 closes the level map too
        assertTrue(g.isFinishing());
        assertTrue(map.isFinishing());
    }
}
