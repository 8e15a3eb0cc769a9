/*
 * Shows one grade's courses in a pull-to-refresh list and lets the user open a course's catalog or
 * buy it. newInstance stores the grade as a serialized argument, onCreate reads it back, and
 * onCreateView binds the views, builds the adapter over the shared courseData list and starts the
 * first load. onRefresh, onLoadMore and the event handler reload into that same list, replacing
 * its contents on a non-empty reply and then notifying the adapter. onDestroyView unbinds the
 * views and clears context, and the asynchronous callbacks check listview or context for null
 * before touching the screen.
 */
package com.rennovio.yswapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.Course;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.CatalogDialog;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.XListView;
import com.rennovio.yswapp.wxapi.WXUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TestTabChild1SubFragment extends BaseFragment implements XListView.IXListViewListener{
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.listview)
    XListView listview;

    /**
     * Key under which newInstance stores the grade and onCreate reads it back.
     */
    private static final String ARG_GRADE = "grade";
    /**
     * Set from getActivity in onCreateView and nulled in onDestroyView, so the callbacks treat
     * null as a sign that the view is gone.
     */
    public Activity context;
    private Unbinder unbinder;
    private Grade.Data grade;
    /**
     * The adapter holds this same list object, so loads clear and refill it in place rather than
     * assigning a new list.
     */
    public ArrayList<Course.Data> courseData = new ArrayList<>();
    /**
     * Sent unchanged with every course list request.
     */
    private String subjectId = "1";
    private String gradeId;
    private String userId;
    /**
     * Never changed, so every request asks from the first row; load-more fetches a larger first
     * page instead of the next page.
     */
    private int start = 0;
    /**
     * Page size: reset to 10 by onRefresh and doubled by onLoadMore.
     */
    private int length = 10;
    private CommonAdapter adapter;

    /**
     * Passing the grade through the arguments Bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static TestTabChild1SubFragment newInstance(Grade.Data data) {
        TestTabChild1SubFragment fragment = new TestTabChild1SubFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GRADE, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments grade stays null, onCreateView then skips the first load, and gradeId
        // stays null for later refreshes.
        if (getArguments() != null) {
            grade = (Grade.Data) getArguments().getSerializable(ARG_GRADE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_tab_child1_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();

        // Load-more starts off and is switched on only when a reply reports more rows than were
        // asked for.
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(false);
        // The adapter is set before the first load, so a refresh or load-more after a first load
        // that failed or came back empty still shows its rows; the loads only notify it.
        if (context != null){
            adapter = new CommonAdapter<Course.Data>(context, courseData, R.layout.item_course) {
                @Override
                public void convert(ViewHolder holder, final Course.Data item, int position) {

                    // Rows built after onDestroyView, when context is null, are left unfilled.
                    if (context == null)
                        return;
                    // 封面
                    Glide.with(context).load(item.image).into((ImageView) holder.getView(R.id.icon_course));
                    holder.setText(R.id.tv_name, item.name);
                    holder.setText(R.id.tv_describe, item.introduce);
                    holder.getView(R.id.tv_list).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CatalogDialog(context, item.id);
                        }
                    });
                    holder.getView(R.id.tv_option).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent();
                            // A user who is not logged in is sent to the login screen and nothing
                            // is bought.
                            if (!UserManager.hasLogin()){
                                intent.setClass(context, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                final String userId = UserManager.getUserId();
                                // A price above zero goes through payCourse and a WeChat payment;
                                // a price of 0 or below goes to buyCourse with "balancePay".
                                if (item.realPrice > 0){
                                    String courseId = item.id + "";
                                    String platformSource = "APP";
                                    String parentId = "";
                                    String appId = "YOUR_WX_APP_ID";

                                    DataProvider.payCourse(courseId, userId, "APP", platformSource, parentId, appId, new DataListener<WXPayBean>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onSuccess(WXPayBean data) {
                                            // context is cleared in onDestroyView, so a reply
                                            // after that starts no payment.
                                            if (context == null)
                                                return;
                                            // A null pay reply shows an error toast and starts no
                                            // payment.
                                            if (data == null){
                                                MyToast.show(context, "数据加载失败");
                                                return;
                                            }
                                            WXUtils.getInstance(context).wxPay(data);
                                        }

                                        // Failures of the pay request are ignored, with no message
                                        // to the user.
                                        @Override
                                        public void onFailure(String msg) {
                                        }
                                    });

                                }else {
                                    DataProvider.buyCourse(item.id + "", userId, "balancePay", new DataListener<BaseBean>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onSuccess(BaseBean data) {
                                            // A null reply shows an error toast and posts no
                                            // event.
                                            if (data == null){
                                                if (context != null)
                                                    MyToast.show(context, "数据加载失败");
                                                return;
                                            }
                                            // After onDestroyView context is null: the toast is
                                            // skipped, the reload event is still posted.
                                            if (context != null)
                                                MyToast.show(context ,data.msg);
                                            // The server message is shown whether or not the
                                            // purchase succeeded; only a successful one posts the
                                            // reload event.
                                            if (data.success){
                                                // 刷新数据
                                                EventBus.getDefault().post(new BaseEvent(1,null));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            };
            listview.setAdapter(adapter);
        }

        // The first load asks from row 0 for length rows, both sent as strings, e.g. "0" and "10".
        if (grade != null){
            gradeId = grade.id;
            userId = UserManager.getUserId();
            DataProvider.getCourseList(gradeId, subjectId, userId, start + "", length + "", new DataListener<Course>() {
                @Override
                public void onSuccess(Course bean) {
                    hideLoading();
                    // A reply after onDestroyView finds the bound views nulled and is dropped.
                    if (listview == null)
                        return;
                    listview.stopRefresh();
                    // A null or empty reply hides the list and shows the no-data layout, leaving
                    // courseData as it was.
                    if (bean == null || bean.data == null || bean.data.isEmpty()){
                        layoutNodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        return;
                    }
                    layoutNodata.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    courseData.clear();
                    courseData.addAll(bean.data);
                    // For example a count of 25 with length 10 turns load-more on; no path in this
                    // class turns it off again.
                    if (bean.count > length) {
                        listview.setPullLoadEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onLoading() {
                }
            });
        }

        return view;
    }

    /**
     * Wired to the button by the binding class; the event code posted here is not one this
     * fragment's own handler reacts to.
     */
    @OnClick(R.id.btn_goto_testing)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_goto_testing){// 跳去随堂测
            EventBus.getDefault().post(new BaseEvent(BaseEvent.code_no_more_test,null));
        }
    }
    @Override
    public void onRefresh() {
        // Resets the page size, so after load-more has grown it a refresh shows the first ten rows
        // again.
        length = 10;
        // The user id is read again so that after a login the logged-in user's courses are
        // fetched.
        userId = UserManager.getUserId();
        DataProvider.getCourseList(gradeId, subjectId, userId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onSuccess(Course bean) {
                hideLoading();
                if (listview == null)
                    return;
                listview.stopRefresh();
                if (bean == null || bean.data == null || bean.data.isEmpty()){
                    layoutNodata.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    return;
                }
                layoutNodata.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                courseData.clear();
                courseData.addAll(bean.data);
                if (bean.count > length) {
                    listview.setPullLoadEnable(true);
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed refresh only stops the spinner; the list keeps its rows.
                if (listview == null)
                    return;
                listview.stopRefresh();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    @Override
    public void onLoadMore() {

        // Doubles the size: 10, then 20, then 40; with start at 0 each reply holds every row so
        // far and replaces the list.
        length += length;
        userId = UserManager.getUserId();
        DataProvider.getCourseList(gradeId, subjectId, userId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onSuccess(Course bean) {
                hideLoading();
                if (listview == null)
                    return;
                listview.stopLoadMore();

                if (bean == null || bean.data == null || bean.data.isEmpty()){
                    layoutNodata.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    return;
                }
                layoutNodata.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // An unchanged size means nothing new arrived, e.g. 20 rows shown and 20 returned
                // for a request of 40, so a toast says there are no more courses.
                if (courseData.size() == bean.data.size() && context != null){
                    MyToast.show(context,"没有更多课程了");
                }
                courseData.clear();
                courseData.addAll(bean.data);
                if (bean.count > length) {
                    listview.setPullLoadEnable(true);
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                // After onDestroyView listview is null and a failed load-more does nothing.
                if (listview != null)
                    listview.stopLoadMore();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        switch (event.code){
            case BaseEvent.code_buy_success:{
                onRefresh();
            }break;
            case BaseEvent.code_login_success:{
                onRefresh();
            }break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listview and layoutNodata, and clearing context afterwards is what the
        // pending callbacks test before touching the screen.
        unbinder.unbind();
        context = null;
    }
}
