/*
 * Shows a three-tab header and places one child fragment at a time in R.id.layout_content:
 * TestTabChild1Fragment, TestTabChild2Fragment or TestTabChild3Fragment. Both tab clicks and
 * EventBus events switch the child with a replace transaction, then call menuStatus to highlight
 * the matching tab. The viewNotify badge shows a count of code_buy_success events. The count is
 * cleared whenever the second tab opens, whether by a click or by code_no_more_test.
 */
package com.rennovio.yswapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.module.eventbus.BaseEvent;

public class TestTabFragment extends BaseFragment {
    TextView tvTesting;
    View viewLine1;
    RelativeLayout layoutTesting;
    TextView tvSelectedTest;
    View viewLine2;
    RelativeLayout layoutSelectedTest;
    TextView tvAnalysis;
    View viewLine3;
    RelativeLayout layoutAnalysis;
    TextView viewNotify;
    Unbinder unbinder;
    private FragmentManager fragmentManager;
    private BaseFragment fragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * An instance field, so the count outlives a destroyed view and onCreateView shows it again.
     * Example: two code_buy_success events show "2" in a visible badge; opening the second tab
     * sets it to 0 and hides the badge.
     */
    private int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The tab children live in this fragment's child manager, so they leave with it.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every switch creates a new child, so a child's state is not kept when its tab is left
        // and opened again.
        fragment = new TestTabChild1Fragment();
        // replace, as in later switches, also drops a child the manager restored for an earlier
        // view, so one child stays in the container.
        fragmentTransaction.replace(R.id.layout_content, fragment).commit();
        // Each new view starts on the first tab, whichever tab was shown before.
        menuStatus(0);
        viewNotify.setText(count+"");
        if(count == 0){
            viewNotify.setVisibility(View.GONE);
        } else {
            viewNotify.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These ids belong to the three tab layouts that TestTabFragment_ViewBinding wires to
            // this method.
            case R.id.layout_testing:
                fragment = new TestTabChild1Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(0);
                break;
            case R.id.layout_selected_test:
                fragment = new TestTabChild2Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(1);
                // Only the visibility changes here. The hidden badge keeps its old text until the
                // next code_buy_success rewrites it as 1.
                count = 0;
                if(count == 0){
                    viewNotify.setVisibility(View.GONE);
                } else {
                    viewNotify.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_analysis:
                fragment = new TestTabChild3Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.code_buy_success:
                count++;
                viewNotify.setText(count+"");
                if(count == 0){
                    viewNotify.setVisibility(View.GONE);
                } else {
                    viewNotify.setVisibility(View.VISIBLE);
                }
                break;
            // Posted by the add button in TestTabChild3SubFragment and handled like a click on the
            // second tab.
            case BaseEvent.code_no_more_test:
                fragment = new TestTabChild2Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(1);
                count = 0;
                if(count == 0){
                    viewNotify.setVisibility(View.GONE);
                } else {
                    viewNotify.setVisibility(View.VISIBLE);
                }
                break;
            // Switches back to the first tab without touching the badge.
            case BaseEvent.code_no_selected_test:
                fragment = new TestTabChild1Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(0);
                break;
        }
    }

    /**
     * Index 0, 1 or 2 highlights that tab and dims the other two; any other value leaves all three
     * as they were.
     */
    private void menuStatus(int index) {
        switch (index) {
            case 0:
                testingStatus(true);
                selectedTestStatus(false);
                analysisStatus(false);
                break;
            case 1:
                testingStatus(false);
                selectedTestStatus(true);
                analysisStatus(false);
                break;
            case 2:
                testingStatus(false);
                selectedTestStatus(false);
                analysisStatus(true);
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab gets black text and a visible underline; an unselected one gets
     * menu_text_normal text and a hidden line. The next two methods do the same for the second and
     * third tabs.
     */
    private void testingStatus(boolean flag) {
        if (flag) {
            tvTesting.setTextColor(getResources().getColor(R.color.black));
            viewLine1.setVisibility(View.VISIBLE);
        } else {
            tvTesting.setTextColor(getResources().getColor(R.color.menu_text_normal));
            viewLine1.setVisibility(View.GONE);
        }
    }

    private void selectedTestStatus(boolean flag) {
        if (flag) {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.black));
            viewLine2.setVisibility(View.VISIBLE);
        } else {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.menu_text_normal));
            viewLine2.setVisibility(View.GONE);
        }
    }

    private void analysisStatus(boolean flag) {
        if (flag) {
            tvAnalysis.setTextColor(getResources().getColor(R.color.black));
            viewLine3.setVisibility(View.VISIBLE);
        } else {
            tvAnalysis.setTextColor(getResources().getColor(R.color.menu_text_normal));
            viewLine3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
