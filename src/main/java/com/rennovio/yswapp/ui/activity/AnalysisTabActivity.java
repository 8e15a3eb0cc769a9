/*
 * Shows one of two analysis fragments for a course in a shared container and switches between them
 * with two tab labels. onCreate reads the course id from the launching intent, shows the first
 * fragment and marks the first tab active. Clicks reach onViewClicked through the binding class,
 * which replaces the container's fragment with a fresh instance and recolors both tabs through
 * menuStatus. The click path relies on the course id and fragment manager that initInfo sets, so
 * initInfo must run before any click.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.fragment.AnalysisFragment1;
import com.rennovio.yswapp.ui.fragment.AnalysisFragment2;
import com.rennovio.yswapp.ui.fragment.BaseFragment;

public class AnalysisTabActivity extends BaseActivity {

    /**
     * These views are filled by the view binding during ButterKnife.bind and stay null before that
     * call.
     */
    TextView tvTesting;
    TextView tvSelectedTest;
    RelativeLayout layoutBar;


    private FragmentManager fragmentManager;
    /**
     * A transaction can commit only once, so each switch begins a new one and stores it here.
     */
    private FragmentTransaction fragmentTransaction;
    private BaseFragment fragment;
    private String courseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_tab);
        // Must follow setContentView, because binding looks up views in the content just set.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Null if the intent lacks the extra; the value is passed to the fragments unchanged.
        courseId = getIntent().getStringExtra("courseId");
        initInfo();
        // 0 highlights the first tab and dims the other, matching the fragment initInfo just
        // showed.
        menuStatus(0);

    }


    private void initInfo() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = AnalysisFragment1.newInstance(courseId);
        // replace also drops a fragment restored after recreation, so menuStatus(0) matches.
        fragmentTransaction.replace(R.id.layout_content, fragment).commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_selected_test:
                //精选试题
                fragment = AnalysisFragment2.newInstance(courseId);
                fragmentTransaction = fragmentManager.beginTransaction();
                // Each tap builds a new fragment instance even when that tab is already showing,
                // so repeated taps reload its content.
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(1);
                break;
            case R.id.tv_testing:
                //节点考试
                fragment = AnalysisFragment1.newInstance(courseId);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(0);
                break;
            default:
                break;
        }
    }

    /**
     * Values other than 0 and 1 change nothing; each valid value makes one tab active and the
     * other inactive, so exactly one is highlighted.
     */
    private void menuStatus(int status) {
        switch (status) {
            case 0:
                testingStatus(true);
                selectedTestStatus(false);
                break;
            case 1:
                testingStatus(false);
                selectedTestStatus(true);
                break;

            default:
                break;
        }
    }

    /**
     * true gives the blue-on-white active look, false the normal menu colors; selectedTestStatus
     * below follows the same scheme.
     */
    private void testingStatus(boolean b) {
        if (b) {
            tvTesting.setTextColor(getResources().getColor(R.color.blue));
            tvTesting.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvTesting.setTextColor(getResources().getColor(R.color.menu_text_normal));
            tvTesting.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));


        }
    }


    private void selectedTestStatus(boolean b) {
        if (b) {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.blue));
            tvSelectedTest.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.menu_text_normal));
            tvSelectedTest.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
        }
    }


}
