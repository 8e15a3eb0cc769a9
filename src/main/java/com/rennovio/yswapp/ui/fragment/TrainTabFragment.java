/*
 * Hosts three child tabs in R.id.layout_content and a grade menu in the top bar. onCreateView
 * binds the views, shows the second tab, highlights its label and starts loading grades. Each tab
 * click replaces the content with a new child fragment and recolors the labels through menuStatus.
 * The grade menu opens a popup built from gradeData, which getGrade fills; picking a grade saves
 * it on the server, then locally, posts a switch-grade event and relabels the menu.
 * onEventMainThread either sends the user to login or reloads the grades.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.widget.GradePopWindow;
import com.rennovio.yswapp.ui.widget.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TrainTabFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * view fields are null, which the network callbacks check before touching them.
     */
    Unbinder unbinder;
    /**
     * The child currently placed in layout_content; every tab click swaps in a fresh instance
     * rather than reusing one.
     */
    private BaseFragment fragment;
    private FragmentManager fragmentManager;
    /**
     * A transaction can be committed once, so every tab switch begins a new one before replacing.
     */
    private FragmentTransaction fragmentTransaction;

    @BindView(R.id.tv_testing)
    TextView tvTesting;

    @BindView(R.id.tv_selected_test)
    TextView tvSelectedTest;

    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    @BindView(R.id.layout_bar)
    RelativeLayout layoutBar;

    /**
     * Shows the chosen grade name followed by an arrow; hidden when no own grade id is stored or
     * the grade list fails to load.
     */
    @BindView(R.id.iv_grade_menu)
    TextView ivGradeMenu;


    /**
     * Kept in a field so the update callback can close the popup that started it.
     */
    private GradePopWindow popWindow;
    /**
     * The same list object is handed to each new popup and refilled in place by getGrade, so it
     * stays empty until the first successful load.
     */
    private ArrayList<Grade.Data> gradeData = new ArrayList<>();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child tabs are added and replaced through this fragment's child manager, so they
        // leave with it.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The second tab opens first, so menuStatus(1) below must match it. Replace drops a child
        // the manager restored for an earlier view.
        fragment = new TrainTabChild2Fragment();
        fragmentTransaction.replace(R.id.layout_content, fragment).commit();
        menuStatus(1);
        getGrade();
        return view;
    }

    /**
     * Tab indexes passed to menuStatus are 0, 1 and 2 in the order testing, selected test,
     * analysis. The grade menu case builds a new popup anchored on layoutBar on every click.
     */
    @OnClick({R.id.tv_testing, R.id.tv_selected_test, R.id.tv_analysis, R.id.iv_grade_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_testing:
                fragment = new TrainTabChild1Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(0);
                break;
            case R.id.tv_selected_test:
                fragment = new TrainTabChild2Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(1);
                break;
            case R.id.tv_analysis:
                fragment = new TrainTabChild3Fragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_content, fragment).commit();
                menuStatus(2);
                break;
            case R.id.iv_grade_menu:
                // The listener gets the picked grade's id and name; idVal is sent with
                // updateUserInfo, the other optional fields null, and local state changes only
                // after the server accepts it.
                popWindow = new GradePopWindow(context, layoutBar, gradeData, new GradePopWindow.MyPopWindowListener() {
                    @Override
                    public void onItemClick(String idVal, final String nameVal) {
                        DataProvider.updateUserInfo(UserManager.getSessionid(),
                                UserManager.getUserId(), null, null, idVal, null, new DataListener<BindPhoneResult>() {
                                    @Override
                                    public void onSuccess(BindPhoneResult result) {
                                        // A missing body or status is reported as a load failure
                                        // and leaves the current grade and popup untouched.
                                        if (result == null || result.status == null) {
                                            MyToast.show(context, "数据加载失败");
                                            return;
                                        }

                                        // Only status code 1 counts as success; both stored grade
                                        // ids are set before the event goes out, so any handler
                                        // that reads them gets the new grade.
                                        if (result.status.code == 1) {
                                            UserManager.setGradeId(idVal);
                                            UserManager.setMyGradeId(idVal);
                                            EventBus.getDefault().post(new BaseEvent<>(BaseEvent.code_switch_grade, null));
                                            popWindow.close();
                                            // The label is the grade name plus a down arrow, so
                                            // "Grade 3" shows as "Grade 3↓"; getGrade uses the
                                            // same format. The label is gone once the view is.
                                            if (ivGradeMenu != null) {
                                                ivGradeMenu.setText(nameVal + "↓");
                                            }
                                        } else {
                                            // Any other code shows the server's message and leaves
                                            // the popup open for another choice.
                                            MyToast.show(context, result.status.msg);
                                        }
                                    }

                                    // Network failure and loading produce no feedback here; the
                                    // popup simply stays open.
                                    @Override
                                    public void onFailure(String errorMsg) {
                                    }

                                    @Override
                                    public void onLoading() {
                                    }
                                });
                    }
                });
                popWindow.show(layoutBar);
        }
    }

    /**
     * Highlights one label: blue text on white for the chosen index, normal text on the pressed
     * color for the other two. A number outside 0 to 2 changes nothing.
     */
    private void menuStatus(int num) {
        switch (num) {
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
        }
    }

    /**
     * The three status helpers style one label each in the same way; they read resources, so they
     * need the fragment attached and its views bound.
     */
    private void testingStatus(boolean status) {
        if (status) {
            tvTesting.setTextColor(getResources().getColor(R.color.blue));
            tvTesting.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvTesting.setTextColor(getResources().getColor(R.color.menu_text_normal));
            tvTesting.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
        }
    }

    private void selectedTestStatus(boolean status) {
        if (status) {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.blue));
            tvSelectedTest.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvSelectedTest.setTextColor(getResources().getColor(R.color.menu_text_normal));
            tvSelectedTest.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
        }
    }

    private void analysisStatus(boolean status) {
        if (status) {
            tvAnalysis.setTextColor(getResources().getColor(R.color.blue));
            tvAnalysis.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvAnalysis.setTextColor(getResources().getColor(R.color.menu_text_normal));
            tvAnalysis.setBackgroundColor(getResources().getColor(R.color.menu_text_pressed_v3));
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // 4 clears the user and opens the login screen, 2 reloads the grade list
        switch (event.code){
            // The stored user is cleared before LoginActivity is started.
            case BaseEvent.code_login_out_time:
                UserManager.clearUserInfo();
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            // getGrade reads the stored own grade id, so it is rerun after a login to reload the
            // list and relabel the menu.
            case BaseEvent.code_login_success:
                getGrade();
                break;
        }
    }

    /**
     * Unbinding nulls every bound view field, which is why the grade callbacks test ivGradeMenu
     * before using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Loads the grade list, copies it into gradeData, and labels the menu with the item whose id
     * equals the stored own grade id. Example: own id "2" and items {1,"A"}, {2,"B"} give the
     * label "B↓". An empty or missing list keeps the old gradeData and label.
     */
    private void getGrade() {
        DataProvider.getGradeList(new DataListener<Grade>() {
            @Override
            public void onSuccess(Grade result) {
                if (result == null || result.data == null || result.data.isEmpty()) {
                    return;
                }

                // Clear then addAll keeps the list object that popups already hold, so they see
                // the new grades.
                gradeData.clear();
                gradeData.addAll(result.data);
                // A reply arriving after onDestroyView has no menu left to show.
                if (ivGradeMenu == null) {
                    return;
                }
                String myGradeId = UserManager.getMyGradeId();
                // With no stored own grade id the menu is hidden; with one it is shown, and it
                // keeps its previous text if no item matches.
                if(!TextUtils.isEmpty(myGradeId)){
                    ivGradeMenu.setVisibility(View.VISIBLE);
                    // Every item is checked, so if ids repeat, the last match sets the label.
                    for (Grade.Data item : result.data) {
                        if (item.id.equals(myGradeId)) {
                            ivGradeMenu.setText(item.name + "↓");
                        }
                    }
                }else{
                    ivGradeMenu.setVisibility(View.GONE);
                }
            }

            // A failed load hides the menu but leaves gradeData as it was.
            @Override
            public void onFailure(String errorMsg) {
                if (ivGradeMenu != null) {
                    ivGradeMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoading() {
            }
        });
    }
}
