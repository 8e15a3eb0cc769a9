/*
 * Lists checkpoint courses in a pull-to-refresh grid and opens AnalysisTabActivity or
 * GamesActivity for the tapped course. Lifecycle and loading follow TrainTabChild2Fragment:
 * onResume reads userId and sessionid and calls loadData, which asks for the first length courses
 * with the literal "3" and replaces courseData, the list TrainAdapter3 shares, in place. Pull-up
 * widens the window by 8. There is no unlock or VIP step here; the adapter reports analysis and
 * restart taps, and each launches its activity directly.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.CheckpointCourse;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.AnalysisTabActivity;
import com.rennovio.yswapp.ui.activity.GamesActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.adapter.TrainAdapter3;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshBase;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class TrainTabChild3Fragment extends BaseFragment {
    @BindView(R.id.image_nodata)
    ImageView imageNodata;
    @BindView(R.id.gridview_train_list)
    PullToRefreshGridView gridTrainList;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    private TrainAdapter3 adapter;
    /**
     * Shared with TrainAdapter3; loadData clears and refills this instance, and onAnalysisClick
     * indexes into it by position.
     */
    public ArrayList<CheckpointCourse.DataBean> courseData = new ArrayList<>();
    private String userId;
    private String sessionid;
    private String subjectId = "1";
    Unbinder unbinder;
    /**
     * start stays 0 and length only grows, so each reload returns the first length courses.
     */
    private int start = 0;
    private int length = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_tab_child3, container, false);
        unbinder = ButterKnife.bind(this, view);

        gridTrainList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TrainAdapter3(getActivity(), courseData, new TrainAdapter3.OnItemClickLitener() {
            @Override
            public void onAnalysisClick(final int position, final CheckpointCourse.DataBean item) {
                final Intent intent = new Intent();
                if (UserManager.hasLogin()) {
                    // Reads the bean from courseData by position rather than using item, so the
                    // course opened is whatever sits at that index when the tap is handled.
                    CheckpointCourse.DataBean bean = courseData.get(position);
                    intent.setClass(getActivity(), AnalysisTabActivity.class);
                    intent.putExtra("courseName", bean.name);
                    intent.putExtra("gradeId", UserManager.getGradeId());
                    intent.putExtra("courseId", bean.id);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    tvMsg.setText("请先登录");
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onRestartClick(int position, CheckpointCourse.DataBean item) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GamesActivity.class);
                intent.putExtra("courseName", item.name);
                intent.putExtra("gradeId", UserManager.getGradeId());
                intent.putExtra("courseId", item.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        gridTrainList.setAdapter(adapter);
        gridTrainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Widens the window as the sibling fragment does, asking for 8, then 16, then 24
                // courses per reload.
                length = length + 8;
                loadData(true);
            }
        });
        // The empty-state panel opens LoginActivity only for a logged-out user.
        layoutNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.hasLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.hasLogin()) {
            userId = SPUtils.getInstance().getString("userId", "");
            sessionid = SPUtils.getInstance().getString("sessionid", "");
            // There is no load while gradeId is empty, so the view keeps its previous state.
            if (!TextUtils.isEmpty(UserManager.getGradeId())) {
                loadData(false);
            }
        } else {
            hideLoading();
            tvMsg.setText("请先登录");
            layoutNodata.setVisibility(View.VISIBLE);
            gridTrainList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, and the layoutNodata checks in loadData depend on that.
        unbinder.unbind();
    }

    private void loadData(final boolean isPullUpToRefresh) {
        showLoading();
        // The literal "3" is the only request argument that differs from TrainTabChild2Fragment.
        DataProvider.GetCheckpointCourse(userId, sessionid, start + "", length + "", "3", new DataListener<CheckpointCourse>() {
            @Override
            public void onSuccess(CheckpointCourse data) {
                hideLoading();
                // A reply arriving after the views were unbound stops here.
                if (layoutNodata == null)
                    return;
                gridTrainList.onRefreshComplete();
                if (data != null && data.data != null && data.data.size() != 0) {
                    if (isPullUpToRefresh) {
                        // For example, a pull-up asking for 24 that gets back all 20 of
                        // countCourse shows the no-more toast and then still replaces the list.
                        if (data.data.size() == data.countCourse) {
                            MyToast.show(context, "没有更多练习了", false);
                        }
                    }
                    layoutNodata.setVisibility(View.GONE);
                    gridTrainList.setVisibility(View.VISIBLE);

                    // Replacing rather than appending avoids duplicates, since each reply starts
                    // again at offset 0.
                    courseData.clear();
                    courseData.addAll(data.data);
                    adapter.notifyDataSetChanged();
                } else {
                    gridTrainList.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.VISIBLE);
                    if (UserManager.hasLogin()) {
                        tvMsg.setText("空空如也，请到“未训练”解锁训练吧");
                    } else {
                        tvMsg.setText("请先登录");
                    }
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                if (layoutNodata == null)
                    return;
                gridTrainList.onRefreshComplete();
                // Any failure hides the grid entirely, even if it held courses before.
                gridTrainList.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                tvMsg.setText("数据加载失败");
            }
        });
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Code 1 refetches and stores user info, and code 10 reloads with the current window; code
        // 2 and all other codes do nothing.
        switch (event.code) {
            case 1: // 刷新用户信息
                DataProvider.getUserInfo(new DataListener<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo data) {
                        UserManager.saveUserInfo(data);
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
                break;

            case 2:
                break;

            case 10: // 刷新数据
                loadData(false);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.layout_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
