/*
 * Drives the app's test tab end to end under Robolectric: each test starts from a reset, launches
 * MainActivity through AppTestSupport, taps views, waits on conditions, then checks rows, toasts,
 * the badge and the intents that screens start. Helpers find things through nested fragment
 * managers: the activity's R.id.layout_fragment fragment holds the sub-tab fragments, and the
 * sub-tab in R.id.layout_content holds one page fragment per grade tab, told apart by the
 * Grade.Data stored under "grade" in its arguments. List rows are read only after rows() forces a
 * measure and layout. The field main is set by openTestTab, so every helper that reads it must run
 * after that call. Started activities are only recorded, so each intent is taken from the shadow
 * and the next activity is built from it.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.js;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.AnalysisActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.MyCourseUnitActivity;
import com.rennovio.yswapp.ui.activity.RecordDetailActivity;
import com.rennovio.yswapp.ui.activity.RecordListActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.activity.WrongQuestionListActivity;
import com.rennovio.yswapp.ui.fragment.TestTabChild1Fragment;
import com.rennovio.yswapp.ui.fragment.TestTabChild1SubFragment;
import com.rennovio.yswapp.ui.fragment.TestTabChild2SubFragment;
import com.rennovio.yswapp.ui.fragment.TestTabChild3SubFragment;
import com.rennovio.yswapp.ui.widget.CatalogDialog;
import com.rennovio.yswapp.ui.widget.XListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs J19-J30, J25, J26 and J51: the test tab, a course's unit map and the test records. */
@RunWith(RobolectricTestRunner.class)
public class TestTabJobsTest {

    /**
     * Set by openTestTab and replaced on each call; tabs(), subTabs(), page() and leaveFor()
     * dereference it, so they fail on null if called first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts from this call, and some tests (j22, j23) rely on starting logged out:
        // they expect a login prompt before they call login.
        AppTestSupport.reset();
    }

    // ---------------------------------------------------------------- helpers

    /** Launcher, then the bottom tab "test", then the given sub-tab (0 catalog, 1 selected, 2 finished). */
    private void openTestTab(int subTab) {
        // The activity returned here becomes main; the click on layout_testing selects the bottom
        // tab whose sub-tabs the rest of this class reads.
        main = AppTestSupport.launch();
        click(main.findViewById(R.id.layout_testing));
        // Sub-tab 0 gets no tap, so the helper relies on the test tab opening on its first
        // sub-tab; any value other than 1 or 2 behaves like 0.
        if (subTab == 1) click(main.findViewById(R.id.layout_selected_test));
        if (subTab == 2) click(main.findViewById(R.id.layout_analysis));
        // Four tabs means the grade list has come back ("全部" plus three grades, as j19 checks), so
        // callers can tap grade tabs by index 0 to 3 as soon as this returns.
        AppTestSupport.waitFor(() -> tabs().getTabGroup().getChildCount() == 4);
    }


    private ScrollIndicatorView tabs() {
        // Reached through layout_content, the container of the current sub-tab, so each call
        // re-reads the indicator after a sub-tab switch instead of keeping a stale one.
        return main.findViewById(R.id.layout_content).findViewById(R.id.tab_scroll_indicator_view);
    }

    /** Taps the grade tab (0 "全部", then the server's grades) and returns that page's fragment. */
    private <T extends Fragment> T gradePage(Class<T> type, int tab) {
        // The index tapped is also the index page() converts to a grade id, so tab 3 yields the
        // page for grade "3".
        click(tabs().getTabGroup().getChildAt(tab));
        return page(type, tab);
    }

    /** The test tab's sub-tabs (testing, selected tests, analysis). */
    private FragmentManager subTabs() {
        // Two levels down: the bottom tab's fragment in R.id.layout_fragment, then its child
        // manager, which holds the sub-tab fragment in layout_content.
        return main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).getChildFragmentManager();
    }

    /** The page fragment of that grade tab, as it is now. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type, int tab) {
        // For tabs 1 and up the index becomes the grade id text, e.g. tab 2 looks for id "2"; tab
        // 0 is matched by a separate empty id.
        String gradeId = tab == 0 ? "" : String.valueOf(tab);
        T found = null;
        Fragment subTab = subTabs().findFragmentById(R.id.layout_content);
        // The loop does not stop at the first match, so if several fragments match the last in the
        // manager's list wins; a page whose view is null is skipped, so one without its view is
        // never returned.
        for (Fragment f : subTab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && gradeId.equals(((Grade.Data) f.getArguments().getSerializable("grade")).id)) found = (T) f;
        }
        // Fails the test instead of returning null when the tab's page has not been created or has
        // no view yet.
        assertNotNull(found);
        return found;
    }

    /** The rows the list shows now (header and footer left out). */
    private static List<View> rows(ListView list) {
        // Measuring and laying out at an exact 1080 by 20000 pixels makes the list create a child
        // for each row that fits, so the rows counted reflect the adapter now rather than the last
        // frame drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            // A child counts as a row only if it holds one of the three name views used by the
            // course, unit and catalog-title lists; header and footer views hold none of them, so
            // they drop out.
            if (c.findViewById(R.id.tv_name) != null || c.findViewById(R.id.tv_unit_name) != null
                    || c.findViewById(R.id.tv_title) != null) rows.add(c);
        }
        return rows;
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> l = new ArrayList<>();
        // Each row must hold a TextView with that id; a row without one makes findViewById return
        // null and the call throw.
        for (View r : rows) l.add(((TextView) r.findViewById(id)).getText().toString());
        return l;
    }

    private static View row(ListView list, String name) {
        for (View r : rows(list)) {
            TextView t = r.findViewById(R.id.tv_name);
            // Only for lists whose rows have tv_name or tv_unit_name: a row with tv_title alone
            // leaves t null. Matching is by substring and the first row in list order wins.
            if (t == null) t = r.findViewById(R.id.tv_unit_name);
            if (t.getText().toString().contains(name)) return r;
        }
        throw new AssertionError("no row " + name);
    }

    private Intent next(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next activity started after the one taken before.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void pull(View list, float fromY, float toY) {
        // One gesture: a down at fromY, five moves in equal steps and an up, event times a
        // millisecond apart; for 50 to 800 the moves land at 200, 350, 500, 650 and 800. The idle
        // afterwards lets the refresh it triggers begin.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 6, MotionEvent.ACTION_UP, 10, toY, 0));
        AppTestSupport.idle();
    }

    /** Taps another sub-tab and lets the switch happen at once, before any reply on its way is handled. */
    private void leaveFor(int subTabId) {
        // performClick and an immediate executePendingTransactions switch the sub-tab without
        // letting other queued work run first, so a reply already on its way is handled later, by
        // a fragment that is no longer added.
        main.findViewById(subTabId).performClick();
        subTabs().executePendingTransactions();
    }

    // ---------------------------------------------------------------- jobs

    /** J19: sub-tabs, the grade tabs with "小学" left out, one page per grade, empty-state buttons (events 6, 7). */
    @Test
    public void j19_subTabsAndGradePages() {
        AppTestSupport.login();
        openTestTab(0);
        List<String> names = new ArrayList<>();
        // Reads the four tab labels from the indicator's tab group in order, tab 0 first.
        for (int i = 0; i < 4; i++) names.add(((TextView) tabs().getTabGroup().getChildAt(i)).getText().toString());
        assertEquals(List.of("全部", "一年级", "二年级", "三年级"), names);
        // Logged in, grade 3's catalog lists two courses; j21 sees four in the same grade logged
        // out, so the catalog depends on the user.
        ListView grade3 = gradePage(TestTabChild1SubFragment.class, 3).getView().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> rows(grade3).size() == 2);
        assertEquals(List.of("三年级数学下册同步测评", "三年级数学思维拓展"), texts(rows(grade3), R.id.tv_name));
        ListView grade2 = gradePage(TestTabChild1SubFragment.class, 2).getView().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> rows(grade2).size() == 2);
        assertEquals(List.of("二年级数学上册同步测评", "二年级数学下册同步测评"), texts(rows(grade2), R.id.tv_name));

        // The finished-tests sub-tab, marked by view_line3; its grade tabs come again for it,
        // hence the new wait for four tabs.
        click(main.findViewById(R.id.layout_analysis));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_line3).getVisibility());
        AppTestSupport.waitFor(() -> tabs().getTabGroup().getChildCount() == 4);
        View finished1 = gradePage(TestTabChild3SubFragment.class, 1).getView();
        // This user has no finished test in grade 1, so the empty panel and its btn_add_course
        // show; that button leads to the selected-tests sub-tab, marked by view_line2.
        AppTestSupport.waitFor(() -> finished1.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        click(finished1.findViewById(R.id.btn_add_course));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_line2).getVisibility());
        AppTestSupport.waitFor(() -> tabs().getTabGroup().getChildCount() == 4);
        View selected1 = gradePage(TestTabChild2SubFragment.class, 1).getView();
        // Grade 1 has no selected test either; this page's button leads on to the catalog sub-tab,
        // which view_line1 and the TestTabChild1Fragment check confirm.
        AppTestSupport.waitFor(() -> selected1.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        click(selected1.findViewById(R.id.btn_add_course));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_line1).getVisibility());
        assertTrue(subTabs().findFragmentById(R.id.layout_content) instanceof TestTabChild1Fragment);
    }

    /** J19: sub-tabs left before their grade list came back; the sub-tab shown gets its grades. */
    @Test
    public void j19_subTabsLeftBeforeTheirGrades() {
        openTestTab(0);
        // Switches to the finished-tests sub-tab and moves on at once, its grade list still to
        // come.
        leaveFor(R.id.layout_analysis);
        // the empty pages' buttons: to the catalog, to the selected tests
        for (int code : new int[] {BaseEvent.code_no_selected_test, BaseEvent.code_no_more_test, BaseEvent.code_no_selected_test}) {
            // Each post is followed by executePendingTransactions so the switch is done before the
            // next post; the three switches pass through sub-tabs whose grade lists are all still
            // pending.
            EventBus.getDefault().post(new BaseEvent(code, null));
            subTabs().executePendingTransactions();
        }
        AppTestSupport.settle();
        // After settle, four tabs means the sub-tab left shown received its grade list.
        assertEquals(4, tabs().getTabGroup().getChildCount());
    }

    /** J20: a grade with 11 courses shows 10, "查看更多" loads the rest, again says no more, a pull refreshes. */
    @Test
    public void j20_catalogRefreshAndLoadMore() {
        openTestTab(0);
        ListView list = gradePage(TestTabChild1SubFragment.class, 1).getView().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> rows(list).size() == 10);
        assertEquals("一年级口算练习1", texts(rows(list), R.id.tv_name).get(0));
        // The footer's text view is read from the private field mFooterContent by reflection;
        // tapping it asks for the next page.
        TextView more = ReflectionHelpers.getField(list, "mFooterContent");
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("查看更多", more.getText().toString());
        click(more);
        AppTestSupport.waitFor(() -> rows(list).size() == 11);
        // The second tap finds nothing after row 11; the count stays at 11 and only the toast
        // reports it.
        click(more);
        AppTestSupport.waitFor(() -> "没有更多课程了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(list).size());
        // A pull down from y=50 to 800 reloads from the first page, which brings the list back to
        // ten rows.
        pull(list, 50, 800);
        AppTestSupport.waitFor(() -> rows(list).size() == 10);
    }

    /**
     * J20, J22: a first load that failed, then a pull; refresh, load more, a free course added and a
     * priced one ordered, a new page loading, then the catalog left before the replies.
     */
    @Test
    public void j20_j22_catalogAfterAFailedLoadAndLeaving() {
        AppTestSupport.login();
        openTestTab(0);
        // The network is cut only after the grade tabs have come, so only the new page's own first
        // course request fails.
        AppTestSupport.serverReachable(false);
        click(tabs().getTabGroup().getChildAt(1)); // grade 2's page is made and its first load fails
        AppTestSupport.settle();
        AppTestSupport.serverReachable(true);
        TestTabChild1SubFragment page = page(TestTabChild1SubFragment.class, 2);
        ListView list = page.getView().findViewById(R.id.listview);
        // A pull after the failed load fetches again; two rows mean the page recovered from the
        // failure.
        pull(list, 50, 800);
        AppTestSupport.waitFor(() -> rows(list).size() == 2);

        // The listener methods are called directly, one after the other, so a refresh and a
        // load-more are pending together with the two option taps below.
        page.onRefresh();
        page.onLoadMore();
        // The first course is added for free and the second asks for an order, as in j22; both
        // replies are still pending.
        row(list, "二年级数学上册同步测评").findViewById(R.id.tv_option).performClick();
        row(list, "二年级数学下册同步测评").findViewById(R.id.tv_option).performClick();
        // performClick rather than click, so no reply is handled before the sub-tab is left.
        tabs().getTabGroup().getChildAt(2).performClick(); // grade 3's page is made and loads
        leaveFor(R.id.layout_selected_test);
        assertTrue(!page.isAdded());
        // Replies for the detached page are handled here; the badge reading "1" shows the free
        // course's addition still reached the bottom tab.
        AppTestSupport.settle();
        assertEquals("1", ((TextView) main.findViewById(R.id.view_notify)).getText().toString());
    }

    /** J21: a catalog row's "目录" shows the course tree as units, sub-units and knowledge points. */
    @Test
    public void j21_catalogTree() {
        openTestTab(0);
        ListView list = gradePage(TestTabChild1SubFragment.class, 3).getView().findViewById(R.id.listview);
        // Logged out, grade 3 lists four catalog courses.
        AppTestSupport.waitFor(() -> rows(list).size() == 4);
        // tv_list is the row's catalog button; shown() returns the CatalogDialog on screen.
        click(row(list, "三年级数学上册同步测评").findViewById(R.id.tv_list));
        CatalogDialog dialog = shown(CatalogDialog.class);
        assertNotNull(dialog);
        ListView tree = dialog.findViewById(R.id.title_list);
        // The tree is filled by a request, so the test waits for an adapter before reading rows.
        AppTestSupport.waitFor(() -> tree.getAdapter() != null);
        // rows() keeps the tv_title children, so each unit, sub-unit and knowledge point is one
        // row, flattened in order: a unit, then its first sub-unit, then that sub-unit's first
        // point.
        List<String> titles = texts(rows(tree), R.id.tv_title);
        assertEquals("第一单元 万以内的加法和减法", titles.get(0));
        assertEquals("两位数加两位数", titles.get(1));
        assertEquals("口算两位数加法", titles.get(2));
        assertTrue(titles.size() > 6);
        click(dialog.findViewById(R.id.btn_cancel));
        assertTrue(!dialog.isShowing());
    }

    /** J22: logged out "选择" asks for login; a free course is added (badge, selected tests); a priced one orders and asks WeChat Pay. */
    @Test
    public void j22_addFreeAndBuyPricedCourse() {
        openTestTab(0);
        ListView list = gradePage(TestTabChild1SubFragment.class, 3).getView().findViewById(R.id.listview);
        AppTestSupport.waitFor(() -> rows(list).size() == 4);
        // Logged out, the option button starts LoginActivity instead of adding the course.
        click(row(list, "三年级数学思维拓展").findViewById(R.id.tv_option));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        AppTestSupport.login();
        // After login the same list is pulled to reload; grade 3 now shows two courses, fewer than
        // the four shown logged out.
        pull(list, 50, 800);
        AppTestSupport.waitFor(() -> rows(list).size() == 2);
        TextView badge = main.findViewById(R.id.view_notify);
        // The bottom tab's badge stays hidden until a course is added.
        assertEquals(View.GONE, badge.getVisibility());
        click(row(list, "三年级数学思维拓展").findViewById(R.id.tv_option));
        AppTestSupport.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The added course leaves the catalog, which drops to one row, and the badge counts it.
        AppTestSupport.waitFor(() -> rows(list).size() == 1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Orders are counted before and after, so the check holds whatever orders this phone
        // already had on the server.
        int orders = TestServer.server().orderSns(AppTestSupport.PHONE).size();
        click(row(list, "三年级数学下册同步测评").findViewById(R.id.tv_option));
        // Payment ends at the "微信未安装" toast, yet the order count grows by one, so the order is
        // placed before that check.
        AppTestSupport.waitFor(() -> "微信未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders + 1, TestServer.server().orderSns(AppTestSupport.PHONE).size());

        click(main.findViewById(R.id.layout_selected_test));
        // Opening the selected-tests sub-tab clears the badge.
        assertEquals(View.GONE, badge.getVisibility());
        AppTestSupport.waitFor(() -> tabs().getTabGroup().getChildCount() == 4);
        ListView mine = gradePage(TestTabChild2SubFragment.class, 3).getView().findViewById(R.id.list_my_course);
        // Three courses: the user's two seen in j23 plus the one just added, which comes first.
        AppTestSupport.waitFor(() -> rows(mine).size() == 3);
        assertEquals("三年级数学思维拓展", texts(rows(mine), R.id.tv_name).get(0));
    }

    /** J23: logged out the panel asks for login; logged in a grade lists my two courses. */
    @Test
    public void j23_selectedTests() {
        openTestTab(1);
        View page = gradePage(TestTabChild2SubFragment.class, 3).getView();
        // Logged out, the page shows a login prompt without the add button, and the whole empty
        // panel is the tap target.
        assertEquals("请先登录", ((TextView) page.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_add_course).getVisibility());
        click(page.findViewById(R.id.layout_nodata));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        AppTestSupport.login();
        // A fresh MainActivity is launched after login and replaces main, so the page is loaded as
        // a logged-in user from the start.
        openTestTab(1);
        ListView mine = gradePage(TestTabChild2SubFragment.class, 3).getView().findViewById(R.id.list_my_course);
        AppTestSupport.waitFor(() -> rows(mine).size() == 2);
        assertEquals(List.of("三年级数学计算能力专项", "三年级数学上册同步测评"), texts(rows(mine), R.id.tv_name));
    }

    /**
     * Grade 3 of sub-tab 1 or 2 opened logged out; after a login its first load fails and a pull
     * shows the user's two courses. Then replies that come after the sub-tab was left are dropped.
     */
    private <T extends Fragment & XListView.IXListViewListener> void myCoursesAfterLoginAndLeaving(int subTab, Class<T> type) {
        openTestTab(subTab);
        T page = gradePage(type, 3);
        ListView list = page.getView().findViewById(R.id.list_my_course);
        AppTestSupport.login();
        // With the network off, the login event makes the page reload, and that reload fails.
        AppTestSupport.serverReachable(false);
        EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_success, null)); // as LoginActivity does
        AppTestSupport.settle();
        AppTestSupport.serverReachable(true);
        page.onRefresh(); // the pull's call
        AppTestSupport.waitFor(() -> rows(list).size() == 2);

        // A burst follows: refresh, load more and two login events, one posted while the network
        // is down, all pending when the sub-tab is left.
        page.onRefresh();
        page.onLoadMore();
        EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_success, null));
        AppTestSupport.serverReachable(false);
        page.onRefresh();
        EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_success, null));
        AppTestSupport.serverReachable(true);
        // The catalog sub-tab replaces this one at once; settle then delivers every pending reply
        // to a page that is no longer added, and the test passes if none of them throws.
        leaveFor(R.id.layout_testing);
        assertTrue(!page.isAdded());
        AppTestSupport.settle();
    }

    /** J23: login, a failed first load and a pull on the selected tests; replies after leaving. */
    @Test
    public void j23_selectedTestsAfterLoginAndLeaving() {
        myCoursesAfterLoginAndLeaving(1, TestTabChild2SubFragment.class);
    }

    /** J24, J27-J30: "进入" opens the unit map; sub-units with scored knowledge points, the unit popup, a kp's test or analysis, wrong questions. */
    @Test
    public void j24_j27_j30_unitMap() {
        AppTestSupport.login();
        openTestTab(1);
        ListView mine = gradePage(TestTabChild2SubFragment.class, 3).getView().findViewById(R.id.list_my_course);
        AppTestSupport.waitFor(() -> rows(mine).size() == 2);
        // For a selected course the option button starts the unit map, carrying courseId "11" for
        // this course.
        click(row(mine, "三年级数学上册同步测评").findViewById(R.id.tv_option));
        Intent intent = next(main);
        assertEquals("11", intent.getStringExtra("courseId"));
        // The captured intent is fed to a new MyCourseUnitActivity, as Robolectric only records
        // started activities.
        MyCourseUnitActivity unit = Robolectric.buildActivity(MyCourseUnitActivity.class, intent).setup().get();
        assertEquals("三年级数学上册同步测评", ((TextView) unit.findViewById(R.id.tv_course_name)).getText().toString());
        ListView subs = unit.findViewById(R.id.list_unit);
        AppTestSupport.waitFor(() -> rows(subs).size() == 2);
        assertEquals(List.of("两位数加两位数", "两位数减两位数"), texts(rows(subs), R.id.tv_unit_name));
        // Each sub-unit row holds a grid of its knowledge points; the first sub-unit has two.
        GridView kps = rows(subs).get(0).findViewById(R.id.gridView_unit);
        assertEquals(2, kps.getChildCount());
        assertEquals("口算两位数加法", ((TextView) kps.getChildAt(0).findViewById(R.id.tv_sub_unit_name)).getText().toString());

        // J29: a tested kp opens its analysis, an untested one its test
        kps.performItemClick(kps.getChildAt(0), 0, 0);
        // Point "5001" has been tested, so its tap opens AnalysisActivity; the second point of the
        // second sub-unit opens TestingActivity with isAgain "0".
        Intent analysis = next(unit);
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("5001", analysis.getStringExtra("kpId"));
        GridView kps2 = rows(subs).get(1).findViewById(R.id.gridView_unit);
        kps2.performItemClick(kps2.getChildAt(1), 1, 1);
        Intent test = next(unit);
        assertEquals(TestingActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("0", test.getStringExtra("isAgain"));

        // J30
        TextView wrong = rows(subs).get(0).findViewById(R.id.btn_to_wong_question);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        // The count in brackets must be a positive whole number with no leading zero, so a label
        // ending in "(0)" fails.
        assertTrue(wrong.getText().toString().matches("消灭错题\\([1-9]\\d*\\)"));
        click(wrong);
        Intent wrongList = next(unit);
        assertEquals(WrongQuestionListActivity.class.getName(), wrongList.getComponent().getClassName());
        assertEquals("1111", wrongList.getStringExtra("subUnitId"));

        // J28
        click(unit.findViewById(R.id.layout_unit));
        // The popup is read from the application's shadow, which records the latest PopupWindow
        // shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView units = pop.getContentView().findViewById(R.id.list_str);
        // Called only for its measure and layout, so units.getChildAt(1) exists for the item
        // click.
        rows(units);
        units.performItemClick(units.getChildAt(1), 1, 1);
        // Choosing the second unit reloads the sub-unit list for that unit; the header then shows
        // its name and the popup closes.
        AppTestSupport.waitFor(() -> texts(rows(subs), R.id.tv_unit_name).equals(List.of("乘法的意义", "除法的意义")));
        assertEquals("第二单元 表内乘除法", ((TextView) unit.findViewById(R.id.tv_unit_name)).getText().toString());
        assertTrue(!pop.isShowing());
    }

    /** J25: login, a failed first load and a pull on the finished tests; replies after leaving. */
    @Test
    public void j25_finishedTestsAfterLoginAndLeaving() {
        myCoursesAfterLoginAndLeaving(2, TestTabChild3SubFragment.class);
    }

    /** J25, J26, J51: finished tests, a course's record list, then a test's detailed record page. */
    @Test
    public void j25_j26_j51_records() {
        AppTestSupport.login();
        openTestTab(2);
        ListView done = gradePage(TestTabChild3SubFragment.class, 3).getView().findViewById(R.id.list_my_course);
        AppTestSupport.waitFor(() -> rows(done).size() == 2);
        // tv_goto_record on a finished course starts the record list for it.
        click(row(done, "三年级数学上册同步测评").findViewById(R.id.tv_goto_record));
        Intent intent = next(main);
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        assertEquals("三年级数学上册同步测评", ((TextView) records.findViewById(R.id.tv_course_name)).getText().toString());
        ListView subs = records.findViewById(R.id.list_record);
        AppTestSupport.waitFor(() -> rows(subs).size() == 4);
        // Only the end of the unit-name text is checked, as the row's text holds the sub-unit name
        // at its end.
        assertTrue(texts(rows(subs), R.id.tv_unit_name).get(0).endsWith("两位数加两位数"));
        GridView kps = rows(subs).get(0).findViewById(R.id.gridView_unit);
        kps.performItemClick(kps.getChildAt(0), 0, 0);
        Intent analysis = next(records);
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());

        // AnalysisActivity is built from the captured intent so its record button can be followed.
        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class, analysis).setup().get();
        click(a.findViewById(R.id.btn_record));
        Intent detail = next(a);
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        // js() is an AppTestSupport helper called with "onJsLoaded"; after it the page must load a
        // URL beginning with javascript:showQuestion(, read back through lastUrl().
        js(record, "onJsLoaded");
        AppTestSupport.waitFor(() -> lastUrl(record).startsWith("javascript:showQuestion("));
        String first = lastUrl(record);
        RecyclerView guide = record.findViewById(R.id.recycler_guid);
        assertEquals(4, guide.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs and layout gives 1080 by 400 pixels, so the first
        // guide items exist as children that can be tapped.
        guide.measure(0, 0);
        guide.layout(0, 0, 1080, 400);
        click(guide.getChildAt(1).findViewById(R.id.tv_name));
        // Tapping guide item 1 loads a different showQuestion URL than the first one.
        assertTrue(!first.equals(lastUrl(record)));
        assertTrue(lastUrl(record).startsWith("javascript:showQuestion("));
    }
}
