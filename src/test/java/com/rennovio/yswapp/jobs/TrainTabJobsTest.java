/*
 * Drives the app's train tab from the launcher under Robolectric: package-private static helpers
 * open the tab, find the sub-tab fragment shown in the bottom tab's layout_content and read its
 * pull-to-refresh grid. Tests log in with either the default account or 13800000003, whose data
 * differ: the default has courses in training and finished, the other has none in training and six
 * untrained, one of them for VIP. Rows are built by calling the adapter's getView directly, so
 * checks never depend on what the grid laid out. Started activities are only recorded, so each
 * test takes the intent from the shadow and builds the next activity from it.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.login;
import static com.rennovio.yswapp.AppTestSupport.settle;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.AnalysisTabActivity;
import com.rennovio.yswapp.ui.activity.GamesActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.VIPActivity;
import com.rennovio.yswapp.ui.fragment.TrainTabChild1Fragment;
import com.rennovio.yswapp.ui.fragment.TrainTabChild2Fragment;
import com.rennovio.yswapp.ui.fragment.TrainTabChild3Fragment;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshBase;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Train tab jobs J55-J60, from the launcher against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TrainTabJobsTest {

    /**
     * Set by each test from openTrainTab; the instance helpers read it, so they must run after
     * that.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    // ---- helpers shared with GamesJobsTest

    /** Launcher, then the bottom tab "train", once its sub-tab is drawn. */
    static MainActivity openTrainTab() {
        MainActivity main = AppTestSupport.launch();
        // The AppTestSupport click overload taking the activity and a view id.
        click(main, R.id.layout_games);
        // Waits for both the sub-tab fragment and its view; child() is null while the bottom tab's
        // fragment is not there yet.
        waitFor(() -> child(main) != null && child(main).getView() != null);
        return main;
    }

    /** The train tab's sub-tab shown now. */
    static Fragment child(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        // Returns null instead of throwing when the train tab's fragment is missing, which the
        // waits in openTrainTab and subTab rely on.
        return tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.layout_content);
    }

    /** Taps a sub-tab and waits for its fragment and view. */
    static void subTab(MainActivity main, int id, Class<? extends Fragment> type) {
        click(main, id);
        // A type match and a view are both required, so the call returns once the new sub-tab is
        // up; with Fragment.class any sub-tab passes, including the one shown before the tap.
        waitFor(() -> type.isInstance(child(main)) && child(main).getView() != null);
    }

    static GridView grid(MainActivity main) {
        // getRefreshableView unwraps the pull-to-refresh container to the GridView inside it.
        return ((PullToRefreshGridView) child(main).getView().findViewById(R.id.gridview_train_list)).getRefreshableView();
    }

    static void waitForRows(MainActivity main, int n) {
        // Counts adapter items, not laid-out children, so n is the number of courses loaded.
        waitFor(() -> grid(main).getAdapter() != null && grid(main).getAdapter().getCount() == n);
    }

    private View view(int id) {
        return child(main).getView().findViewById(id);
    }

    private TextView msg() {
        return (TextView) view(R.id.tv_msg);
    }

    private View row(int i) {
        // Builds a fresh row from the adapter with no recycled view, so it reflects the data now
        // and carries the listeners the adapter sets on a new view.
        return grid(main).getAdapter().getView(i, null, grid(main));
    }

    private List<String> names() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid(main).getAdapter().getCount(); i++) l.add(((TextView) row(i).findViewById(R.id.tv_name)).getText().toString());
        return l;
    }

    private String dialogText() {
        // Reads the latest dialog Robolectric recorded; it throws if none has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    private void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    private Intent next() {
        // Returns null when no activity was started, which j55 and j58 assert.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void j55_switchSubTabs() {
        login();
        main = openTrainTab();
        // With the default login the tab opens on TrainTabChild2Fragment, labelled by
        // tv_selected_test, which shows two courses in training.
        assertTrue(child(main) instanceof TrainTabChild2Fragment);
        waitForRows(main, 2);
        assertEquals(List.of("三年级口算闯关", "三年级加减速算闯关"), names());
        // The colour resource is read once and compared with each selected label's current text
        // colour.
        int blue = main.getResources().getColor(R.color.blue);
        assertEquals(blue, ((TextView) main.findViewById(R.id.tv_selected_test)).getCurrentTextColor());

        subTab(main, R.id.tv_testing, TrainTabChild1Fragment.class);
        waitForRows(main, 2);
        assertEquals(List.of("三年级应用题闯关", "三年级除法闯关"), names());
        assertEquals(blue, ((TextView) main.findViewById(R.id.tv_testing)).getCurrentTextColor());

        subTab(main, R.id.tv_analysis, TrainTabChild3Fragment.class);
        waitForRows(main, 2);
        assertEquals(List.of("三年级乘法口诀闯关", "三年级混合运算闯关"), names());
        assertEquals(blue, ((TextView) main.findViewById(R.id.tv_analysis)).getCurrentTextColor());
    }

    /** The user taps the home tab (past the debounce of a tap just before); the switch runs at once. */
    private void leave() {
        // onViewClicked is called directly instead of a tap; executePendingTransactions then
        // removes the train tab before any queued reply runs.
        main.onViewClicked(main.findViewById(R.id.layout_home));
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Leaving the train tab takes its sub-tabs along; replies that come after are dropped. */
    @Test
    public void j55_leaveWhileRepliesAreOnTheirWay() {
        login("13800000003", "123456");
        for (int tab : new int[] {R.id.tv_testing, R.id.tv_selected_test, R.id.tv_analysis}) {
            main = openTrainTab();
            // Fragment.class because the three sub-tabs differ in type; settle lets the sub-tab
            // finish loading first.
            subTab(main, tab, Fragment.class);
            settle();
            Fragment sub = child(main);
            if (tab == R.id.tv_testing) {
                // an unlock confirmed just before leaving
                click(row(0).findViewById(R.id.btn_detail));
                // performClick on the confirm button, so the unlock request is still pending when
                // the tab is left.
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            }
            // a reload that fails (network down)
            AppTestSupport.serverReachable(false);
            // With the network off, code_switch_grade makes the sub-tab reload, and that request
            // fails.
            EventBus.getDefault().post(new BaseEvent<>(BaseEvent.code_switch_grade, null));
            leave();
            assertTrue(!sub.isAdded());
            settle();
            AppTestSupport.serverReachable(true);
            // No activity may start from a reply that came after the tab was gone.
            assertEquals(null, next());
        }
        // a grade change and a grade list (after a login) on their way
        main = openTrainTab();
        settle();
        click(main.findViewById(R.id.iv_grade_menu));
        ListView list = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_str);
        // Picks the second grade, then posts a login event; both requests are pending when home is
        // chosen.
        list.performItemClick(null, 1, 1);
        EventBus.getDefault().post(new BaseEvent<>(BaseEvent.code_login_success, null));
        leave();
        settle();
        // The chosen grade id "2" is still stored after the tab was left before the replies.
        assertEquals("2", UserManager.getGradeId());
    }

    @Test
    public void j56_changeGradeFromMenu() {
        login();
        main = openTrainTab();
        TextView menu = main.findViewById(R.id.iv_grade_menu);
        // The menu text is the grade name followed by an arrow; it reads 三年级↓ once the user's
        // grade is known.
        waitFor(() -> "三年级↓".contentEquals(menu.getText()));
        assertEquals(View.VISIBLE, menu.getVisibility());
        waitForRows(main, 2);

        click(menu);
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.list_str);
        // The menu offers three grades; item 1 is the second grade.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        waitFor(() -> "二年级↓".contentEquals(menu.getText()));
        assertEquals("2", UserManager.getGradeId());
        assertTrue(!pop.isShowing());
        // event 10: the in-training list reloads for grade 2, which has none
        waitFor(() -> msg().getText().toString().equals("空空如也，请到“未训练”解锁训练吧"));
        // The grid is hidden while the empty message shows.
        assertEquals(View.GONE, view(R.id.gridview_train_list).getVisibility());
    }

    @Test
    public void j57_browseUntrained_refreshLoadMore_loggedOut() {
        main = openTrainTab();
        subTab(main, R.id.tv_testing, TrainTabChild1Fragment.class);
        // Logged out, the untrained sub-tab shows a login prompt, and tapping its empty panel
        // starts LoginActivity.
        assertEquals("请先登录", msg().getText().toString());
        assertEquals(View.VISIBLE, view(R.id.layout_nodata).getVisibility());
        view(R.id.layout_nodata).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login("13800000003", "123456");
        // After logging in as 13800000003 the sub-tab is entered again on the same MainActivity.
        subTab(main, R.id.tv_testing, TrainTabChild1Fragment.class);
        waitForRows(main, 6);
        // Row 1 is a VIP course and carries the VIP mark; row 0 does not.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_vip).getVisibility());

        // pull up (the grid's last row is off screen here, so through the listener the widget calls)
        PullToRefreshGridView pull = (PullToRefreshGridView) view(R.id.gridview_train_list);
        // mOnRefreshListener2 is read by reflection and called as the widget would call it at the
        // end of a pull up.
        PullToRefreshBase.OnRefreshListener2<GridView> l = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        l.onPullUpToRefresh(pull);
        waitFor(() -> "没有更多练习了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at six: nothing more was loaded, only the toast shown.
        assertEquals(6, grid(main).getAdapter().getCount());
    }

    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at y=10 for a pull down and y=400 for a pull up, then moves in two equal steps
        // ten milliseconds apart; for dy=300 that is 10, 160 and 310.
        float y0 = dy > 0 ? 10 : 400;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y0 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y0 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y0 + dy, 0));
    }

    @Test
    public void j58_unlockTraining_vipGateAndPerGradeRule() {
        login("13800000003", "123456");
        main = openTrainTab();
        subTab(main, R.id.tv_testing, TrainTabChild1Fragment.class);
        waitForRows(main, 6);
        // VIP course, user without VIP
        click(row(1).findViewById(R.id.btn_detail));
        // A VIP course for a user without VIP gets a toast and VIPActivity, with no dialog.
        assertEquals("您还未开通VIP，请先开通", ShadowToast.getTextOfLatestToast());
        assertEquals(VIPActivity.class.getName(), next().getComponent().getClassName());

        // free course: confirm, unlock, level map
        row(0).findViewById(R.id.btn_detail).performClick();
        // A free course asks first in a dialog whose text starts with the two-per-grade rule.
        assertTrue(dialogText().startsWith("一个年级最多可同时解锁两个训练"));
        confirmDialog();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent games = next();
        assertEquals(GamesActivity.class.getName(), games.getComponent().getClassName());
        // GamesActivity gets the course id, its name and the user's grade "3".
        assertEquals("21", games.getStringExtra("courseId"));
        assertEquals("三年级口算闯关", games.getStringExtra("courseName"));
        assertEquals("3", games.getStringExtra("gradeId"));
        GamesActivity map = Robolectric.buildActivity(GamesActivity.class, games).setup().get();
        assertEquals("三年级口算闯关", ((TextView) map.findViewById(R.id.tv_course_name)).getText().toString());

        // The second unlock, row 2 with course "23", is the last one allowed in grade 3.
        row(2).findViewById(R.id.btn_detail).performClick();
        confirmDialog();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("23", next().getStringExtra("courseId"));
        // a third unfinished training in the grade is refused
        row(3).findViewById(R.id.btn_detail).performClick();
        confirmDialog();
        waitFor(() -> "一个年级最多可同时解锁两个训练，请先完成正在进行的训练".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, next());
        // pull down: the two unlocked trainings have left the untrained list
        drag((PullToRefreshGridView) view(R.id.gridview_train_list), 300);
        // A 300-pixel pull down reloads; six courses minus the two unlocked leave four.
        waitForRows(main, 4);
        assertEquals(List.of("三年级应用题闯关", "三年级除法闯关", "三年级加减速算闯关", "三年级混合运算闯关"), names());
    }

    @Test
    public void j59_continueInProgress() {
        login();
        main = openTrainTab();
        waitForRows(main, 2);
        String status = ((TextView) row(0).findViewById(R.id.tv_status)).getText().toString();
        // The status text gives passed and remaining level counts, each a single digit.
        assertTrue(status, status.matches("已经通过\\d关，剩余\\d关"));
        click(row(1).findViewById(R.id.btn_detail));
        // An in-progress course asks whether to continue; confirming starts GamesActivity for
        // course "25".
        assertEquals("是否继续训练？", dialogText());
        confirmDialog();
        Intent games = next();
        assertEquals(GamesActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("25", games.getStringExtra("courseId"));
    }

    @Test
    public void j59_emptyInTraining() {
        login("13800000003", "123456");
        main = openTrainTab();
        // 13800000003 has nothing in training, so the default sub-tab shows the empty message.
        waitFor(() -> "空空如也，请到“未训练”解锁训练吧".equals(msg().getText().toString()));
    }

    @Test
    public void j60_reviewOrRestartFinished() {
        login();
        main = openTrainTab();
        subTab(main, R.id.tv_analysis, TrainTabChild3Fragment.class);
        waitForRows(main, 2);
        // Row 1, course "26", opens AnalysisTabActivity; building it from the intent checks that
        // it starts.
        click(row(1).findViewById(R.id.btn_detail));
        Intent analysis = next();
        assertEquals(AnalysisTabActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("26", analysis.getStringExtra("courseId"));
        assertNotNull(Robolectric.buildActivity(AnalysisTabActivity.class, analysis).setup().get());
        // Row 0's restart button starts GamesActivity for course "23" with no dialog in between.
        row(0).findViewById(R.id.btn_restart).performClick();
        Intent games = next();
        assertEquals(GamesActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("23", games.getStringExtra("courseId"));
    }
}
