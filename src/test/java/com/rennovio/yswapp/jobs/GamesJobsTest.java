/*
 * Checks the level map and the training analysis reached from the train tab for a seeded user.
 * openMap opens the in-progress training from its detail button and a confirm dialog, then builds
 * GamesActivity. The map's pages are ListViews read from the activity's private fragments list by
 * reflection. openAnalysis goes through the analysis sub-tab into AnalysisTabActivity and keeps
 * its controller so the screen can be recreated. Rows are produced by calling adapter getView
 * directly, so assertions see freshly bound views rather than whatever is on screen.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.login;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.jobs.TrainTabJobsTest.grid;
import static com.rennovio.yswapp.jobs.TrainTabJobsTest.openTrainTab;
import static com.rennovio.yswapp.jobs.TrainTabJobsTest.subTab;
import static com.rennovio.yswapp.jobs.TrainTabJobsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.activity.AnalysisTabActivity;
import com.rennovio.yswapp.ui.activity.GamesActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.activity.WrongQuestionListActivity;
import com.rennovio.yswapp.ui.fragment.AnalysisFragment1;
import com.rennovio.yswapp.ui.fragment.AnalysisFragment2;
import com.rennovio.yswapp.ui.fragment.TrainTabChild3Fragment;
import com.rennovio.yswapp.ui.widget.PieChartView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Level map and training analysis, J61-J64. Seed user 13800000005 (grade 2) has training 27 (ten
 * levels: 5, 2 and 0 stars in the first three) in progress and training 28 (three levels, the second
 * passed with a wrong question) finished.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {

    /**
     * Set in setUp and used by every helper that needs the train tab or its started intents.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        login("13800000005", "123456");
        main = openTrainTab();
    }

    /** Row i of the current train sub-tab's grid, once it has n rows. */
    private View trainRow(int n, int i) {
        // Waits for n rows first; getView with a null convertView binds a new row on each call, so
        // repeated calls return different view objects.
        waitForRows(main, n);
        return grid(main).getAdapter().getView(i, null, grid(main));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Uses the raw adapter position, so header views are not skipped; j64 adds getHeaderViewsCount
     * itself.
     */
    private static View row(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        return a.getView(i, null, list);
    }

    private GamesActivity openMap() {
        // The in-progress list has a single row, training 27, and a confirm dialog appears before
        // the map opens.
        click(trainRow(1, 0).findViewById(R.id.btn_detail));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("27", intent.getStringExtra("courseId"));
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, intent).setup().get();
        ViewPager pager = games.findViewById(R.id.view_pager);
        // Ten levels fill two pages (8 + 2). The wait needs both pages in the adapter and the
        // first fragment's view built.
        waitFor(() -> pager.getAdapter().getCount() == 2 && page(games, 0) != null);
        return games;
    }

    private static ListView page(GamesActivity games, int p) {
        // Returns null until fragment p exists and has a view, which lets the callers' waitFor
        // poll on it.
        List<Fragment> l = ReflectionHelpers.getField(games, "fragments");
        View v = l.size() > p ? l.get(p).getView() : null;
        return v == null ? null : (ListView) v.findViewById(R.id.listview);
    }

    @Test
    public void j61_levelMap_pagesLocksStarsCurrent() {
        GamesActivity games = openMap();
        assertEquals("二年级十关闯关", text(games.getWindow().getDecorView(), R.id.tv_course_name));
        ViewPager pager = games.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        ListView first = page(games, 0);
        // Rows are reversed, so row 7 is chapter 1 and row 4 is chapter 4.
        assertEquals(8, first.getAdapter().getCount());
        // drawn top to bottom: chapter 8 first, chapter 1 last
        View ch1 = row(first, 7), ch2 = row(first, 6), ch3 = row(first, 5), ch4 = row(first, 4);
        assertEquals("1", text(ch1, R.id.tv_id));
        assertEquals(5f, ((MaterialRatingBar) ch1.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals(2f, ((MaterialRatingBar) ch2.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals(View.GONE, ch1.findViewById(R.id.image_location).getVisibility());
        // chapter 3 was played with 0 stars: it stays the current one, with the marker
        assertEquals(View.VISIBLE, ch3.findViewById(R.id.image_location).getVisibility());
        assertEquals(View.VISIBLE, ch3.findViewById(R.id.rating_bar).getVisibility());
        // A locked chapter hides both its rating and its number.
        assertEquals(View.GONE, ch4.findViewById(R.id.rating_bar).getVisibility());
        assertEquals(View.GONE, ch4.findViewById(R.id.tv_id).getVisibility());

        pager.setCurrentItem(1);
        waitFor(() -> page(games, 1) != null);
        ListView second = page(games, 1);
        assertEquals(2, second.getAdapter().getCount());
        // The second page holds chapters 10 and 9 in the same reversed order; chapter 9, in row 1,
        // is locked and shows no rating.
        assertEquals("10", ((TextView) row(second, 0).findViewById(R.id.tv_id)).getText().toString());
        assertEquals(View.GONE, row(second, 1).findViewById(R.id.rating_bar).getVisibility());
    }

    /**
     * Relies on the tap opening a dialog, since it returns whichever dialog ShadowDialog saw last.
     */
    private Dialog tapChapter(ListView page, int row) {
        click(row(page, row).findViewById(R.id.btn_game_chapter));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j62_playLevel_lockedCurrentDone() {
        GamesActivity games = openMap();
        ListView first = page(games, 0);

        // Row 4 is chapter 4, which is locked; its dialog has no play button, only confirm to
        // close it.
        Dialog locked = tapChapter(first, 4);
        assertEquals("学习需要脚踏实地，一步一个脚印，请先通过前面的关卡吧", text(locked.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(View.GONE, locked.findViewById(R.id.btn_play).getVisibility());
        click(locked.findViewById(R.id.btn_confirm));
        assertTrue(!locked.isShowing());

        // Row 5 is chapter 3, the current one. Play starts TestingActivity for result with request
        // code 5, and isAgain is "1" because the chapter was already played once, at 0 stars.
        Dialog current = tapChapter(first, 5);
        assertEquals("答完所有题目，分数达到2星以上即可通关，是否开始闯关？", text(current.getWindow().getDecorView(), R.id.tv_content));
        click(current.findViewById(R.id.btn_play));
        ShadowActivity.IntentForResult play = shadowOf(games).getNextStartedActivityForResult();
        assertEquals(5, play.requestCode);
        assertEquals(TestingActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals("5103", play.intent.getStringExtra("kpId"));
        assertEquals("1", play.intent.getStringExtra("isAgain"));
        assertEquals("3", play.intent.getStringExtra("game_index"));
        assertEquals("PlayGameDialog", play.intent.getStringExtra("from"));

        // Row 7 is chapter 1, already passed; its dialog offers a replay of kpId 5101.
        Dialog done = tapChapter(first, 7);
        assertEquals("你已经完成了本次闯关任务，是否重新闯关？", text(done.getWindow().getDecorView(), R.id.tv_content));
        click(done.findViewById(R.id.btn_play));
        play = shadowOf(games).getNextStartedActivityForResult();
        assertEquals("5101", play.intent.getStringExtra("kpId"));
        assertEquals("1", play.intent.getStringExtra("isAgain"));
        // back from the level (request code 5): the map is read again
        shadowOf(games).receiveResult(play.intent, Activity.RESULT_OK, null);
        waitFor(() -> page(games, 0) != null && page(games, 0) != first);
    }

    /**
     * Kept so j64 can recreate the same screen through its controller.
     */
    private ActivityController<AnalysisTabActivity> analysisScreen;

    private AnalysisTabActivity openAnalysis() {
        // The analysis sub-tab lists the finished training, and its only row is training 28.
        subTab(main, R.id.tv_analysis, TrainTabChild3Fragment.class);
        click(trainRow(1, 0).findViewById(R.id.btn_detail));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("28", intent.getStringExtra("courseId"));
        analysisScreen = Robolectric.buildActivity(AnalysisTabActivity.class, intent).setup();
        return analysisScreen.get();
    }

    @Test
    public void j63_knowledgePointDiagnosis() {
        AnalysisTabActivity analysis = openAnalysis();
        TextView chart = analysis.findViewById(R.id.tv_chat_text);
        // Three knowledge points split into 1 weak and 2 mastered; the pie shows the mastered
        // count first ("2个") and the weak count second.
        waitFor(() -> chart.getText().toString().equals("(共3个知识点)"));
        assertEquals("(共1个知识点)", ((TextView) analysis.findViewById(R.id.tv_weak)).getText().toString());
        assertEquals("(共2个知识点)", ((TextView) analysis.findViewById(R.id.tv_master)).getText().toString());
        List<PieChartView.PieceDataHolder> pie = ReflectionHelpers.getField(analysis.findViewById(R.id.pie_chart), "pieceDataHolders");
        assertEquals("2个", pie.get(0).marker);
        assertEquals("1个", pie.get(1).marker);

        ListView weak = analysis.findViewById(R.id.list_weak), master = analysis.findViewById(R.id.list_master);
        assertEquals(1, weak.getAdapter().getCount());
        View w = row(weak, 0);
        assertEquals("第2关", text(w, R.id.tv_name));
        // Only weak rows show the write area. Tapping it opens the wrong-question list for that
        // level's subUnitId, here 2811.
        assertEquals(View.GONE, row(master, 0).findViewById(R.id.layout_write).getVisibility());
        click(w.findViewById(R.id.layout_write));
        Intent wrong = shadowOf(analysis).getNextStartedActivity();
        assertEquals(WrongQuestionListActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("2811", wrong.getStringExtra("subUnitId"));
    }

    @Test
    public void j64_levelStars_retrainOrClearWrong() {
        AnalysisTabActivity analysis = openAnalysis();
        // Switching tabs swaps the content fragment to AnalysisFragment2. The summary text and the
        // list adapter fill in asynchronously.
        click(analysis.findViewById(R.id.tv_selected_test));
        waitFor(() -> analysis.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof AnalysisFragment2);
        TextView state = analysis.findViewById(R.id.tv_course_state);
        waitFor(() -> state.getText().length() > 0 && ((ListView) analysis.findViewById(R.id.listview)).getAdapter() != null);
        // Three levels at 5 stars each give 15 possible; 12 were earned.
        assertEquals("一共做了 3 个知识点，一共15颗星，已获得 12 颗星", state.getText().toString());
        ListView list = analysis.findViewById(R.id.listview);
        // The list has header views, so the first level sits at getHeaderViewsCount().
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("第1关", text(first, R.id.tv_title));
        assertEquals(5f, ((MaterialRatingBar) first.findViewById(R.id.rating_bar)).getRating(), 0);

        // A level at full stars with no wrong question offers only a retrain; confirming replays
        // kpId 5111 as chapter 1, with isAgain "1".
        click(first.findViewById(R.id.layout_content));
        Dialog retrain = ShadowDialog.getLatestDialog();
        assertEquals("是否重新训练？", text(retrain.getWindow().getDecorView(), R.id.tv_content));
        click(retrain.findViewById(R.id.btn_confirm));
        Intent testing = shadowOf(analysis).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), testing.getComponent().getClassName());
        assertEquals("5111", testing.getStringExtra("kpId"));
        assertEquals("1", testing.getStringExtra("game_index"));
        assertEquals("1", testing.getStringExtra("isAgain"));

        // The second level, passed with a wrong question, offers a choice; btn_close carries the
        // clear-wrong label and opens the wrong list for kpId 5112.
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        click(second.findViewById(R.id.layout_content));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("请选择消灭错题或重新训练", text(choose.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("消灭错题", text(choose.getWindow().getDecorView(), R.id.btn_close));
        click(choose.findViewById(R.id.btn_close));
        Intent wrong = shadowOf(analysis).getNextStartedActivity();
        assertEquals(WrongQuestionListActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("5112", wrong.getStringExtra("kpId"));

        // Recreated (e.g. on rotation): one page again, the first tab's, as the bar shows.
        AnalysisTabActivity again = analysisScreen.recreate().get();
        waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof AnalysisFragment1);
        // Exactly one fragment sits in layout_content after recreation, so no second copy is
        // stacked on the restored one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.layout_content).count());
    }
}
