/*
 * Shows the user's checkpoint courses in a pull-to-refresh grid and routes each tap to login, VIP
 * purchase, an unlock request or the games screen. onCreateView binds the views and wires the
 * adapter, refresh and empty-state listeners. onResume reads userId and sessionid from SPUtils and
 * calls loadData, which fetches a window of courses and swaps them into courseData, the list the
 * adapter also holds. Pull-up widens that window by 8 rather than paging. Item taps branch on the
 * course's buyStatus, and unlock confirms through a dialog and asks the server to unlock before
 * opening GamesActivity; event codes 1 and 10 refresh user info or reload the list.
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
import com.rennovio.yswapp.ui.adapter.TrainAdapter2;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.TrainTabChild2Dialog;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshBase;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TrainTabChild2Fragment extends BaseFragment {
    @BindView(R.id.image_nodata)
    ImageView imageNodata;
    @BindView(R.id.gridview_train_list)
    PullToRefreshGridView gridTrainList;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    private TrainAdapter2 adapter;
    /**
     * This is the same list instance handed to TrainAdapter2, so loadData refreshes the grid by
     * clearing and refilling it in place and then calling notifyDataSetChanged; assigning a new
     * list here would leave the adapter showing the old one.
     */
    public ArrayList<CheckpointCourse.DataBean> courseData = new ArrayList<>();
    private String userId;
    private String sessionid;
    /**
     * Sent as the subjectId extra to every activity launched from this class, and nothing here
     * changes it.
     */
    private String subjectId = "1";
    Unbinder unbinder;
    /**
     * Request offset and size: start stays 0, so each request asks for the first length courses
     * and the reply replaces the whole list.
     */
    private int start = 0;
    private int length = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_tab_child2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // BOTH enables the pull-down reload and the pull-up window-widening callbacks registered
        // below.
        gridTrainList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TrainAdapter2(getActivity(), courseData, new TrainAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(final int position, final CheckpointCourse.DataBean item) {
                final Intent intent = new Intent();
                // A logged-out tap sets the login prompt in the empty-state text and opens
                // LoginActivity; no course action runs.
                if (!UserManager.hasLogin()) {
                    tvMsg.setText("请先登录");
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // buyStatus 2 asks for confirmation and opens the game with no unlock call; 0
                    // requires an active VIP (see isVip) before unlocking, otherwise it sends the
                    // user to VIPActivity; any other value goes straight to unlock.
                    if (item.buyStatus == 2) {
                        new TrainTabChild2Dialog(getActivity(), "是否继续训练？", new TrainTabChild2Dialog.IDialogListener() {
                            @Override
                            public void onConfirm() {
                                // The tapped item is used, so a reload before the dialog is
                                // confirmed does not change which course opens.
                                CheckpointCourse.DataBean bean = item;
                                // These extras match the ones set in unlock, so GamesActivity
                                // receives the same five keys by either path.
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
                            unlock(position, item);
                        } else {
                            MyToast.show(context, "您还未开通VIP，请先开通");
                            intent.setClass(getActivity(), VIPActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        unlock(position, item);
                    }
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
                // Pull-up grows the requested size before reloading, from 8 to 16 to 24 and so on.
                // Because start stays 0, the server returns the first length courses each time.
                length = length + 8;
                loadData(true);
            }
        });
        // The empty-state panel doubles as a login button; when the user is logged in, taps on it
        // do nothing.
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
        // Reloads on every resume, so returning from login, VIP or a game refreshes the list;
        // while gradeId is empty the request is skipped and the view keeps whatever it already
        // shows.
        if (UserManager.hasLogin()) {
            userId = SPUtils.getInstance().getString("userId", "");
            sessionid = SPUtils.getInstance().getString("sessionid", "");
            if (!TextUtils.isEmpty(UserManager.getGradeId())) {
                loadData(false);
            }
        } else {
            // Logged-out state: hides any spinner and swaps the grid for the empty panel with the
            // login prompt.
            hideLoading();
            tvMsg.setText("请先登录");
            layoutNodata.setVisibility(View.VISIBLE);
            gridTrainList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, and the layoutNodata null checks in loadData
        // depend on that.
        unbinder.unbind();
    }

    private boolean isVip() {
        // VIP means vip_level 3 and an expiry time that parses with the given pattern to a moment
        // later than now. For example, expiry millis minus now millis of 3600000 returns true,
        // while 0 or less returns false; an empty expiry returns false without parsing.
        if (UserManager.getVip_level() == 3 && !TextUtils.isEmpty(UserManager.getPaymentExpireTime())) {
            long time = TimeUtils.string2Millis(UserManager.getPaymentExpireTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            long now = TimeUtils.getNowMills();
            LogUtils.i("===" + time + "==相减===" + now + "===>" + (time - now));
            if (time > now) {
                return true;
            }
        }
        return false;
    }

    private void loadData(final boolean isPullUpToRefresh) {
        // The spinner is shown before the call, and both reply paths hide it before their null
        // check, so it is hidden even when the view is already gone.
        showLoading();
        // Start and length go as strings to set the window, along with the literal "2" where
        // TrainTabChild3Fragment sends "3".
        DataProvider.GetCheckpointCourse(userId, sessionid, start + "", length + "", "2", new DataListener<CheckpointCourse>() {
            @Override
            public void onSuccess(CheckpointCourse data) {
                hideLoading();
                // layoutNodata is null once onDestroyView has unbound, so a late reply stops here
                // instead of touching released views.
                if (layoutNodata == null)
                    return;
                // Ends the pull indicator whichever direction triggered the load.
                gridTrainList.onRefreshComplete();
                if (data != null && data.data != null && data.data.size() != 0) {
                    if (isPullUpToRefresh) {
                        // On pull-up, a reply holding as many courses as countCourse means the
                        // list is complete. For example, length 16 with countCourse 11 returns 11
                        // items and shows the no-more toast, and the list is still refreshed
                        // below.
                        if (data.data.size() == data.countCourse) {
                            MyToast.show(context, "没有更多练习了", false);
                        }
                    }
                    layoutNodata.setVisibility(View.GONE);
                    gridTrainList.setVisibility(View.VISIBLE);

                    // The list is replaced, not appended to, because every request starts at 0 and
                    // already contains the earlier rows.
                    courseData.clear();
                    courseData.addAll(data.data);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null body, a null list and an empty list all land here, and the hint shown
                    // depends on the login state when the reply arrives.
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

    /**
     * Confirms through the dialog, then asks the server to unlock item.id. Only a non-null reply
     * with success true opens GamesActivity; success false shows the reply's msg, and a null reply
     * shows the load-failed toast.
     */
    private void unlock(final int position, final CheckpointCourse.DataBean item) {
        new TrainTabChild2Dialog(getActivity(), "是否继续训练？", new TrainTabChild2Dialog.IDialogListener() {
            @Override
            public void onConfirm() {
                DataProvider.UnlockCourse(item.id, new DataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // A reply arriving after the fragment has left its activity is dropped.
                        if (getActivity() == null)
                            return;
                        if (data == null) {
                            MyToast.show(getActivity(), "数据加载失败");
                        } else {
                            if (!data.success) {
                                MyToast.show(getActivity(), data.msg);
                            } else {
                                Intent intent = new Intent();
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
                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Code 1 refetches user info and stores it in UserManager without touching the list, and
        // code 10 reloads with the current window; code 2 and every other code are ignored.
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
