/*
 * Shows a pull-to-refresh grid of checkpoint courses and routes each tap by login state and
 * purchase status to the game screen, an unlock dialog, the VIP screen or the login screen.
 * onResume reads the user id and session from shared preferences and calls loadData. loadData
 * fetches courses from offset start with page size length and refills courseData, the list the
 * adapter shares. Pulling up widens length by 8 and reloads the whole list rather than appending a
 * page. unlock confirms through a dialog, calls the unlock service and opens GamesActivity only on
 * a successful reply; event code 10 reloads and code 1 refreshes the stored user info.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.CheckpointCourse;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.GamesActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.VIPActivity;
import com.rennovio.yswapp.ui.adapter.TrainAdapter1;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.TrainTabChild2Dialog;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshBase;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TrainTabChild1Fragment extends BaseFragment {
    @BindView(R.id.image_nodata)
    ImageView imageNodata;
    Unbinder unbinder;
    /**
     * The adapter holds this same list, so loadData clears and refills it in place and then calls
     * notifyDataSetChanged instead of swapping in a new list.
     */
    public ArrayList<CheckpointCourse.DataBean> courseData = new ArrayList<>();
    @BindView(R.id.gridview_train_list)
    PullToRefreshGridView gridTrainList;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    private TrainAdapter1 adapter;
    private String userId, sessionid;
    /**
     * Passed to GamesActivity as an extra; the course request in loadData sends its own literal
     * "1".
     */
    private String subjectId = "1";
    /**
     * start never changes here, so every request begins at offset 0; length is how many courses to
     * request and grows 8, 16, 24 with each pull-up, while pull-down reuses the current value.
     */
    private int start = 0, length = 8;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_train_tab_child1, container, false);
        unbinder = ButterKnife.bind(this, layout);

        // BOTH turns on the pull-down and pull-up callbacks registered below.
        gridTrainList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TrainAdapter1(getActivity(), courseData, new TrainAdapter1.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, CheckpointCourse.DataBean item) {

                Intent intent = new Intent();
                if (UserManager.hasLogin()) {
                    // buyStatus 2 confirms and opens the game directly with no unlock call; 0
                    // needs an active VIP before unlocking; any other value goes straight to
                    // unlock.
                    if (item.buyStatus == 2) {
                        new TrainTabChild2Dialog(getActivity(), "一个年级最多可同时解锁两个训练，解锁成功的训练将显示在“训练中”，是否解锁新的训练？", new TrainTabChild2Dialog.IDialogListener() {
                            @Override
                            public void onConfirm() {
                                // The tapped item is used, so a reload between tap and confirm
                                // does not change which course opens.
                                CheckpointCourse.DataBean bean = item;
                                intent.setClass(getActivity(), GamesActivity.class);
                                intent.putExtra("courseName", bean.name);
                                intent.putExtra("gradeId", UserManager.getGradeId());
                                intent.putExtra("courseId", bean.id);
                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("userId", userId);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else if (item.buyStatus == 0) {
                        if (isVip()) {
                            //VIP用户,解锁
                            unlock(position, item);
                        } else {
                            MyToast.show(context, "您还未开通VIP，请先开通");
                            intent.setClass(getActivity(), VIPActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        unlock(position, item);
                    }
                } else {
                    // The login prompt is set on the message view before leaving, so it is already
                    // showing if the user comes back still logged out.
                    tvMsg.setText("请先登录");
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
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
                // After two pull-ups the request asks for 24 courses from offset 0, and the reply
                // replaces the whole list.
                length = length + 8;
                loadData(true);
            }
        });

        layoutNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty panel leads to login only for a logged-out user; for a logged-in user
                // its taps do nothing.
                if (!UserManager.hasLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment comes back into view, so the list is reloaded every
        // time, but only when a grade id is stored.
        if (UserManager.hasLogin()) {
            userId = SPUtils.getInstance().getString("userId", "");
            sessionid = SPUtils.getInstance().getString("sessionid", "");
            if (!TextUtils.isEmpty(UserManager.getGradeId())) {
                loadData(false);
            }
        } else {
            // A logged-out user gets the empty panel with the login prompt, and no request is
            // made.
            hideLoading();
            tvMsg.setText("请先登录");
            layoutNodata.setVisibility(View.VISIBLE);
            gridTrainList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this all bound view fields are null; both reply paths in loadData check layoutNodata
        // for that case.
        unbinder.unbind();
    }


    @OnClick(R.id.layout_filter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_filter:

                break;
        }
    }

    /**
     * 判断会员状态是否生效
     */
    private boolean isVip() {
        // Returns true only for level 3 with a non-empty expiry string whose parsed time, read in
        // the device's time zone, is strictly after now: an expiry 1000 ms ahead gives true, while
        // one exactly equal to now gives false.
        if (UserManager.getVip_level() == 3) {
            if (TextUtils.isEmpty(UserManager.getPaymentExpireTime())) {
                return false;
            } else {
                //会员是否过期,判断当前时间和会员过期的时间大小
                long paymentExpireTime = TimeUtils.string2Millis(UserManager.getPaymentExpireTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                long curTime = TimeUtils.getNowMills();
                LogUtils.i("===" + paymentExpireTime + "==相减===" + curTime + "===>" + (paymentExpireTime - curTime));
                if (paymentExpireTime > curTime) {
                    return true;
                }
            }
        }
        return false;
    }


    //数据加载
    private void loadData(final boolean isPullUpToRefresh) {
        // Each of the two reply paths calls hideLoading before anything else, so the indicator is
        // cleared even when the views are gone.
        showLoading();
        DataProvider.GetCheckpointCourse(userId, sessionid, start + "", length + "", "1", new DataListener<CheckpointCourse>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(CheckpointCourse entity) {
                hideLoading();
                // A null view field means onDestroyView has already unbound the views, so the
                // reply must not touch them.
                if (layoutNodata == null) {
                    return;
                }
                gridTrainList.onRefreshComplete();

                // A null entity, a null list and an empty list are all shown as the empty state,
                // with a message that depends on login.
                if (entity == null || entity.data == null || entity.data.size() == 0) {
                    gridTrainList.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.VISIBLE);
                    if (UserManager.hasLogin()) {
                        tvMsg.setText("暂时没有可训练的内容哟");
                    } else {
                        tvMsg.setText("请先登录");
                    }
                    return;
                } else {
                    //如果是上拉加载操作，并且加载的数量和数据总量相等
                    if (isPullUpToRefresh && entity.data.size() == entity.countCourse) {
                        MyToast.show(context, "没有更多练习了", false);
                    }
                    layoutNodata.setVisibility(View.GONE);
                    gridTrainList.setVisibility(View.VISIBLE);
                    courseData.clear();
                    courseData.addAll(entity.data);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String errMsg) {
                hideLoading();
                if (layoutNodata == null) {
                    return;
                }
                gridTrainList.onRefreshComplete();
                // Any failure hides the grid, even if an earlier load had filled it.
                gridTrainList.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
                tvMsg.setText("数据加载失败");
            }
        });
    }


    //解锁上课接口
    private void unlock(final int position, final CheckpointCourse.DataBean item) {
        new TrainTabChild2Dialog(getActivity(), "一个年级最多可同时解锁两个训练，解锁成功的训练将显示在“训练中”，是否解锁新的训练？", new TrainTabChild2Dialog.IDialogListener() {
            @Override
            public void onConfirm() {
                // The service is called only after the user confirms; the dialog's cancel path
                // makes no request.
                DataProvider.UnlockCourse(item.id, new DataListener<BaseBean>() {

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(BaseBean entity) {
                        // Only a successful response opens the game. A null entity or success
                        // false shows a toast, and a network failure only the data layer's one. A
                        // reply arriving after the fragment has left its activity is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if (entity == null) {
                            MyToast.show(getActivity(), "数据加载失败");
                            return;
                        }
                        if (!entity.success) {
                            MyToast.show(getActivity(), entity.msg);
                            return;
                        } else {
                            Intent intent = new Intent();
                            // The same five extras as in the buyStatus 2 path, so GamesActivity
                            // gets identical keys from both routes.
                            CheckpointCourse.DataBean bean = item;
                            intent.setClass(getActivity(), GamesActivity.class);
                            intent.putExtra("courseName", bean.name);
                            intent.putExtra("gradeId", UserManager.getGradeId());
                            intent.putExtra("courseId", bean.id);
                            intent.putExtra("subjectId", subjectId);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // Code 1 refetches the user profile, and code 10 reloads the course list.
        switch (baseEvent.code) {
            case 1://获取用户信息
                DataProvider.getUserInfo(new DataListener<UserInfo>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(UserInfo entity) {
                        // The reply is saved as received, so later UserManager reads such as the
                        // VIP level and expiry reflect it.
                        UserManager.saveUserInfo(entity);
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
                break;
            case 2:

                break;
            case 10:
                // Reloads as a pull-down would, so the no-more toast cannot appear from this path.
                loadData(false);
                break;

            default:
                break;
        }
    }
}
