package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.text;
import static com.rennovio.yswapp.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.activity.CourseDetailActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.MyCourseActivity;
import com.rennovio.yswapp.ui.activity.MyCourseUnitActivity;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.rennovio.yswapp.ui.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J83-J85: screens the code holds but nothing starts, run with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }


    private static CourseDetailActivity detail(String courseId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("gradeId", "3").putExtra("courseId", courseId).putExtra("subjectId", "1")
                .putExtra("userId", UserManager.getUserId()).putExtra("courseName", name);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    /** J83: a free course is added and then opens its unit map; a priced one wants WeChat; an unknown one shows the retry image. */
    @Test
    public void j83_courseDetail() {
        CourseDetailActivity loggedOut = detail("15", "三年级数学思维拓展");
        AppTestSupport.waitFor(() -> "加入我的课程".equals(text(loggedOut, R.id.tv_buy)));
        click(loggedOut, R.id.tv_buy);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login();
        CourseDetailActivity free = detail("15", "三年级数学思维拓展");
        AppTestSupport.waitFor(() -> "三年级数学思维拓展".equals(text(free, R.id.tv_course_name)));
        assertEquals("免费", text(free, R.id.tv_price));
        ViewPager pager = free.findViewById(R.id.tab_viewpager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        AppTestSupport.waitFor(() -> free.findViewById(R.id.tv_content) != null);
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_content).getVisibility());
        pager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> catalogRows(pager) > 3);
        click(free, R.id.tv_buy);
        AppTestSupport.waitFor(() -> "开始训练".equals(text(free, R.id.tv_buy)));
        click(free, R.id.tv_buy);
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(MyCourseUnitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("15", next.getStringExtra("courseId"));

        CourseDetailActivity priced = detail("12", "三年级数学下册同步测评");
        AppTestSupport.waitFor(() -> "微信购买".equals(text(priced, R.id.tv_buy)));
        assertEquals("¥ 19.9", text(priced, R.id.tv_price));
        click(priced, R.id.tv_buy);
        AppTestSupport.waitFor(() -> "微信未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信购买", text(priced, R.id.tv_buy));

        CourseDetailActivity unknown = detail("999", "");
        AppTestSupport.waitFor(() -> unknown.findViewById(R.id.image_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.layout_content).getVisibility());
    }

    private static int catalogRows(View v) {
        int n = 0;
        if (v.getId() == R.id.title_list && ((ListView) v).getAdapter() != null) n = ((ListView) v).getAdapter().getCount();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n = Math.max(n, catalogRows(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return n;
    }

    /** J84: my courses, narrowed by a grade from GradeDialog ("全部" lists all again); a row opens its unit map. */
    @Test
    public void j84_myCoursesByGrade() {
        AppTestSupport.login();
        final BaseBean[] bought = new BaseBean[1];
        DataProvider.buyCourse("13", UserManager.getUserId(), "balancePay", new DataListener<BaseBean>() {
            public void onLoading() {}
            public void onSuccess(BaseBean b) { bought[0] = b; }
            public void onFailure(String m) {}
        });
        AppTestSupport.waitFor(() -> bought[0] != null);

        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ListView list = my.findViewById(R.id.list_my_course);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && my.courseData.size() == 3);
        pickGrade(my, "三年级");
        AppTestSupport.waitFor(() -> my.courseData.size() == 2);
        assertEquals("三年级", text(my, R.id.tv_choose_grade));
        pickGrade(my, "全部");
        AppTestSupport.waitFor(() -> my.courseData.size() == 3);

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(MyCourseUnitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(my.courseData.get(0).id, next.getStringExtra("courseId"));
    }

    private static void pickGrade(MyCourseActivity my, String name) {
        click(my, R.id.tv_choose_grade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GradeDialog);
        GridView grid = dialog.findViewById(R.id.gridView);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.tv_grade)).getText().toString())) {
                grid.performItemClick(item, i, i);
                AppTestSupport.waitFor(() -> !dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no grade " + name);
    }

    /** J85: the share dialog ignores back, closes by cancel, and closes itself once the first poster is ready. */
    @Test
    public void j85_shareDialog() {
        AppTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(main);
        AppTestSupport.idle(); // the dialog's window is laid out before a tap
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        ShareDialog again = new ShareDialog(main);
        AppTestSupport.idle();
        again.findViewById(R.id.icon2).performClick();
        AppTestSupport.waitFor(() -> !again.isShowing());
    }
}
