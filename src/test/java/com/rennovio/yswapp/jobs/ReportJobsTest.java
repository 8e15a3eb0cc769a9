/*
 * Checks the weekly report (ReportActivity with ReportAdapter) and the monthly report
 * (ReportActivity2), both opened from the My tab against seeded answers. Weekly rows are judged by
 * which charts and tag rows are visible and by the labels shown. They are then driven by clicking
 * tags to open the second and third levels. One test builds ReportAdapter directly from JSON to
 * cover entries without children. The monthly test checks each course's point count and each
 * point's percentage colour, then reopens the screen for a user with no answers.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.ReportBean;
import com.rennovio.yswapp.data.bean.ReportResult;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.ReportActivity;
import com.rennovio.yswapp.ui.activity.ReportActivity2;
import com.rennovio.yswapp.ui.adapter.ReportAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs J75 (weekly report, charts and three-level drill-down) and J76 (monthly report). */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /** Opens the My tab, taps the given report row and builds the screen it starts. */
    private static <T extends Activity> T openFromMyTab(int rowId, Class<T> type) {
        MainActivity main = AppTestSupport.myTab();
        click(main, rowId);
        return follow(main, type);
    }

    /**
     * Collects the text of every visible TextView in v and its descendants, depth first and in
     * child order. A hidden view ends the walk for its whole subtree, so hidden labels are never
     * listed.
     */
    private static List<String> texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return into;
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    private static boolean shown(View row, int id) {
        // True only when the view with that id in the row is VISIBLE; the row must contain that
        // id.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** J75: this week's answers (seed user 1001) as a bar chart per section, drilled down twice by tags. */
    @Test
    public void j75_weeklyReportDrillDown() {
        AppTestSupport.login();
        ReportActivity report = openFromMyTab(R.id.layout_week_chart, ReportActivity.class);
        assertEquals("我的周报表", ((TextView) report.findViewById(R.id.tv_activity_name)).getText().toString());
        ListView list = report.findViewById(R.id.listview);
        // The adapter is set only once the weekly request answers, so the test waits for it before
        // reading rows.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, report.findViewById(R.id.iv_nodata).getVisibility());
        ListAdapter adapter = list.getAdapter();
        // This user has two sections: basic knowledge and key abilities.
        assertEquals(2, adapter.getCount());

        // basic knowledge: two top tags, both with children -> bar chart and two tags
        View basic = adapter.getView(0, null, list);
        assertEquals("必备知识", ((TextView) basic.findViewById(R.id.tv_tag)).getText().toString());
        // At the first level the bar chart shows and the radar chart is hidden.
        assertTrue(shown(basic, R.id.myBarChart1) && !shown(basic, R.id.myRadarChart1));
        ViewGroup tags1 = basic.findViewById(R.id.tag_layout1);
        assertEquals(List.of("数与运算", "问题解决"), texts(tags1, new ArrayList<>()));
        assertTrue(!shown(basic, R.id.layout_content2));
        // Tapping the first tag opens level two with its own bar chart.
        tags1.getChildAt(0).performClick();
        assertTrue(shown(basic, R.id.layout_content2) && shown(basic, R.id.myBarChart2));
        ViewGroup tags2 = basic.findViewById(R.id.tag_layout2);
        assertEquals("整数运算", texts(tags2, new ArrayList<>()).get(0)); // 数的认识 too if answered earlier this week
        // Tapping the first level-two tag opens level three.
        tags2.getChildAt(0).performClick();
        assertTrue(shown(basic, R.id.layout_content3) && shown(basic, R.id.myBarChart3));
        // a new pick at level 1 hides the level 3 of the earlier pick
        tags1.getChildAt(1).performClick();
        assertTrue(shown(basic, R.id.layout_content2) && !shown(basic, R.id.layout_content3));
        // Level two now lists only the second top tag's child.
        assertEquals(List.of("简单应用题"), texts(basic.findViewById(R.id.tag_layout2), new ArrayList<>()));

        // key abilities: three leaves -> radar chart, no tags
        View key = adapter.getView(1, null, list);
        assertEquals("关键能力与技能", ((TextView) key.findViewById(R.id.tv_tag)).getText().toString());
        // Three leaves at the top give a radar chart, with no bar chart and no tag row.
        assertTrue(shown(key, R.id.myRadarChart1) && !shown(key, R.id.myBarChart1) && !shown(key, R.id.tag_layout1));
    }

    /**
     * J75: a tap on a tag opens the entry that tag names when entries without children come
     * first, and a level redrawn with a bar chart drops its earlier radar chart.
     */
    @Test
    public void j75_drillDownPastEntriesWithoutChildren() {
        // A has no children and comes first. B has three children, of which only B2 has children
        // of its own, and C has one child. is_child 1 marks entries that have children.
        ReportBean bean = new Gson().fromJson("{\"data\":{\"basicKnowledge\":[{\"name\":\"A\"},"
                + "{\"name\":\"B\",\"is_child\":1,\"son\":[{\"name\":\"B1\"},{\"name\":\"B2\",\"is_child\":1,\"son\":[{\"name\":\"x\"}]},{\"name\":\"B3\"}]},"
                + "{\"name\":\"C\",\"is_child\":1,\"son\":[{\"name\":\"C1\"}]}]}}", ReportBean.class);
        ReportResult<ReportBean.DataBean.DataBean1> result = new ReportResult<>();
        result.data = bean.data.basicKnowledge;
        ArrayList<ReportResult> data = new ArrayList<>(List.of(result));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Feeds one section straight to ReportAdapter without the server, building its row on a
        // plain Activity.
        View row = new ReportAdapter(a, data).getView(0, null, new ListView(a));
        ViewGroup tags1 = row.findViewById(R.id.tag_layout1);
        // A has no children, so it gets no tag, and the first tag is B.
        assertEquals(List.of("B", "C"), texts(tags1, new ArrayList<>()));
        // Tapping the first tag must open B, not A at the same index; B's level shows a radar
        // chart with B2 as its only tag.
        tags1.getChildAt(0).performClick();
        assertTrue(shown(row, R.id.layout_content2) && shown(row, R.id.myRadarChart2));
        ViewGroup tags2 = row.findViewById(R.id.tag_layout2);
        assertEquals(List.of("B2"), texts(tags2, new ArrayList<>()));
        // B2 opens level three with a bar chart.
        tags2.getChildAt(0).performClick();
        assertTrue(shown(row, R.id.layout_content3) && shown(row, R.id.myBarChart3));
        // Tapping C redraws level two with a bar chart, and B's radar chart must be hidden.
        tags1.getChildAt(1).performClick();
        assertTrue(shown(row, R.id.myBarChart2) && !shown(row, R.id.myRadarChart2));
    }

    /** J75, nothing answered this week (seed user 1002): the no-data image instead of the list. */
    @Test
    public void j75_weeklyReportEmpty() {
        // The seed account without a grade has no answers this week.
        AppTestSupport.login(AppTestSupport.PHONE_NO_GRADE, AppTestSupport.PASSWORD);
        ReportActivity report = openFromMyTab(R.id.layout_week_chart, ReportActivity.class);
        // Waits for the no-data image rather than an adapter, because an empty week shows that
        // image and hides the list.
        AppTestSupport.waitFor(() -> report.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.listview).getVisibility());
    }

    /** J76: the last 30 days per course, "共N个知识点" and a ring per point coloured by its rate. */
    @Test
    public void j76_monthlyReport() {
        AppTestSupport.login();
        ReportActivity2 report = openFromMyTab(R.id.layout_month_chart, ReportActivity2.class);
        assertEquals("月报表", ((TextView) report.findViewById(R.id.tv_activity_name)).getText().toString());
        ListView list = report.findViewById(R.id.listView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // There are at least two courses, and only the first is checked.
        assertTrue(adapter.getCount() >= 2);
        View row = adapter.getView(0, null, list);
        assertEquals("三年级数学上册同步测评", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        ListView points = row.findViewById(R.id.listView);
        // The row's nested list of points; its count fills the count text.
        int n = points.getAdapter().getCount();
        assertTrue(n >= 2);
        assertEquals("共" + n + "个知识点", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        for (int i = 0; i < n; i++) {
            TextView percent = points.getAdapter().getView(i, null, points).findViewById(R.id.tv_percent);
            // Strips the % sign and parses the rate. Below 60 picks the first colour, below 80 the
            // second, and anything else the third. For example, 75% gets the second colour.
            int p = Integer.parseInt(percent.getText().toString().replace("%", ""));
            int colour = p < 60 ? 0xFFD84650 : p < 80 ? 0xFFFFC300 : 0xFF00AB79;
            assertEquals(colour, percent.getCurrentTextColor());
        }

        // nothing answered in 30 days: the no-data image
        AppTestSupport.login(AppTestSupport.PHONE_NO_GRADE, AppTestSupport.PASSWORD);
        // Rebuilds the monthly screen from the same intent after logging in as the account with no
        // answers, so it loads for that user.
        ReportActivity2 empty = Robolectric.buildActivity(ReportActivity2.class, report.getIntent()).setup().get();
        AppTestSupport.waitFor(() -> empty.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.listView).getVisibility());
    }
}
