/*
 * Shows the logged-in user's selected courses for one grade in a pull-to-refresh list, or a
 * placeholder when nobody is logged in or there is nothing to show. newInstance stores the grade
 * in the arguments, onCreate reads its id, and onCreateView binds the views and calls loadData.
 * loadData makes the first request and builds the adapter over courseData, while onRefresh and
 * onLoadMore later re-request into that same list and only notify the adapter. Every request asks
 * for rows from start up to length, so each response replaces courseData instead of appending to
 * it. A login-success event runs loadData again.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Course;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MyCourseUnitActivity;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.CatalogDialog;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Receives onRefresh and onLoadMore from the list once onCreateView registers it with
 * setXListViewListener.
 */
public class TestTabChild2SubFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Key under which newInstance stores the grade and onCreate reads it back.
     */
    private static final String ARG_GRADE = "grade";

    private Grade.Data grade;
    private Unbinder unbinder;

    private CommonAdapter adapter;

    /**
     * Given to the adapter in loadData; every response clears and refills this same instance, so
     * notifyDataSetChanged on the adapter is enough to show new rows.
     */
    public ArrayList<Course.Data> courseData = new ArrayList<Course.Data>();
    /**
     * Copied from the grade argument and sent with every course request.
     */
    private String gradeId;
    /**
     * Fixed at "1" in this class; sent with each request and passed on to MyCourseUnitActivity.
     */
    private String subjectId = "1";
    private String userId;
    /**
     * Never reassigned here, so every request starts at row 0.
     */
    private int start = 0;
    /**
     * Number of rows requested: loadData and onRefresh reset it to 50 and onLoadMore doubles it,
     * giving 50, 100, 200 and so on.
     */
    private int length = 50;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.list_my_course)
    XListView listview;
    @BindView(R.id.btn_add_course)
    Button btnAddCourse;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public TestTabChild2SubFragment()
    {

    }

    public static TestTabChild2SubFragment newInstance(Grade.Data grade)
    {
        TestTabChild2SubFragment fragment = new TestTabChild2SubFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GRADE, grade);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance.
        if (getArguments() != null)
        {
            grade = (Grade.Data) getArguments().getSerializable(ARG_GRADE);
            gradeId = grade.id;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_tab_child2_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only a default: loadData, refresh and load more read the current id from UserManager
        // before each request.
        userId = SPUtils.getInstance().getString("userId", "");

        // Pull-to-refresh is on from the start, but load more stays off until a response reports a
        // count above length.
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(false);
        DataProvider.getUserInfo(new DataListener<UserInfo>()
        {
            @Override
            public void onLoading()
            {

            }

            @Override
            public void onSuccess(UserInfo ret)
            {

            }

            @Override
            public void onFailure(String ex)
            {

            }
        });

        // loadData writes to bound views such as btnAddCourse, so it has to run after
        // ButterKnife.bind.
        loadData();

        return view;
    }

    @OnClick(R.id.btn_add_course)
    public void onViewClicked(View view)
    {
        // Only the add-course button is bound to this handler; it posts code_no_selected_test with
        // no payload on the default EventBus.
        switch (view.getId())
        {
            case R.id.btn_add_course:
                EventBus.getDefault()
                        .post(new BaseEvent<Object>(BaseEvent.code_no_selected_test, null));
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        // Until loadData has built the adapter, a refresh runs loadData, which builds it.
        if (adapter == null)
        {
            loadData();
            return;
        }
        // Refresh goes back to the first page size even after load more has grown it.
        length = 50;
        // Read again on each request so a login change since the last call is used.
        userId = UserManager.getUserId();
        DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>()
        {
            @Override
            public void onLoading()
            {

            }

            @Override
            public void onSuccess(Course ret)
            {
                hideLoading();
                // After onDestroyView the bound view fields are null, so a response arriving late
                // returns here without touching any view.
                if (listview == null)
                {
                    return;
                }
                listview.stopRefresh();
                if (ret != null && ret.data != null && !ret.data.isEmpty())
                {
                    layoutNodata.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);

                    courseData.clear();
                    courseData.addAll(ret.data);

                    // Example: count 120 and length 50 turn load more on.
                    if (ret.count > length)
                    {
                        listview.setPullLoadEnable(true);
                    }

                    // onRefresh runs loadData instead until loadData has created the adapter.
                    adapter.notifyDataSetChanged();

                }
                else
                {
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String ex)
            {
                hideLoading();
                // On failure the rows already shown stay; only the refresh indicator is stopped.
                if (listview != null)
                {
                    listview.stopRefresh();
                }
            }
        });
    }

    @Override
    public void onLoadMore()
    {
        // Example: 50 becomes 100, and the request fetches rows 0 to 100, which then replace the
        // current list.
        length = length + length;
        userId = UserManager.getUserId();
        DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>()
        {
            @Override
            public void onLoading()
            {

            }

            @Override
            public void onSuccess(Course ret)
            {
                hideLoading();
                if (listview == null)
                {
                    return;
                }
                listview.stopLoadMore();
                if (ret != null && ret.data != null && !ret.data.isEmpty())
                {
                    layoutNodata.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);

                    // An unchanged size means the larger request brought no new rows, e.g. 80
                    // before and 80 after; the toast is shown and the list is still refilled.
                    if (courseData.size() == ret.data.size())
                    {
                        MyToast.show(getActivity(), "没有更多课程了");
                    }

                    courseData.clear();
                    courseData.addAll(ret.data);

                    if (ret.count > length)
                    {
                        listview.setPullLoadEnable(true);
                    }

                    adapter.notifyDataSetChanged();

                }
                else
                {
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String ex)
            {
                hideLoading();
                if (listview != null)
                {
                    listview.stopLoadMore();
                }
            }
        });
    }


    @Override
    public void onEventMainThread(BaseEvent event)
    {
        super.onEventMainThread(event);
        switch (event.code)
        {
            // A fresh login reloads the list for the new user and replaces the login placeholder.
            case BaseEvent.code_login_success:
                loadData();
                break;
        }

    }

    private void loadData()
    {
        length = 50;
        // Logged out: show the placeholder with a login prompt and hide the add button.
        if (!UserManager.hasLogin())
        {
            layoutNodata.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            btnAddCourse.setVisibility(View.GONE);
            tvMsg.setText("请先登录");

            // Login state is checked again at tap time, because it may have changed since the
            // placeholder was shown.
            layoutNodata.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!UserManager.hasLogin())
                    {
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent2);
                    }
                }
            });
        }
        else
        {
            // The add button and the empty-state message are set before the request, so the
            // placeholder reads correctly if no courses come back.
            btnAddCourse.setVisibility(View.VISIBLE);
            tvMsg.setText("当前没有已选测评");
            userId = UserManager.getUserId();
            //请求数据
            DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>()
            {
                @Override
                public void onLoading()
                {

                }

                @Override
                public void onSuccess(Course ret)
                {
                    hideLoading();
                    if (listview == null)
                    {
                        return;
                    }
                    listview.stopRefresh();
                    if (ret != null && ret.data != null && !ret.data.isEmpty())
                    {
                        layoutNodata.setVisibility(View.GONE);
                        layoutContent.setVisibility(View.VISIBLE);

                        courseData.clear();
                        courseData.addAll(ret.data);

                        // Same rule as refresh: with count 30 and length 50 load more stays off.
                        if (ret.count > length)
                        {
                            listview.setPullLoadEnable(true);
                        }

                        // Each successful loadData builds a new adapter over courseData; the
                        // refresh and load-more handlers depend on it existing.
                        adapter = new CommonAdapter<Course.Data>(getActivity(), courseData, R.layout.item_my_course_list)
                        {
                            @Override
                            public void convert(ViewHolder viewHolder, final Course.Data item, final int position)
                            {
                                // Loads the course image with Glide into the row's icon.
                                Glide.with(getActivity())
                                        .load(item.image)
                                        .into((ImageView) viewHolder.getView(R.id.icon_course));

                                viewHolder.setText(R.id.tv_name, item.name);
                                viewHolder.setText(R.id.tv_describe, item.introduce);

                                // Constructs a CatalogDialog for this course's id; the instance is
                                // not kept.
                                viewHolder.getView(R.id.tv_list).setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        new CatalogDialog(getActivity(), item.id);
                                    }
                                });

                                viewHolder.getView(R.id.tv_option).setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        Intent intent = new Intent();
                                        // Login is checked when the row is tapped; logged-out
                                        // users go to LoginActivity instead.
                                        if (!UserManager.hasLogin())
                                        {
                                            intent.setClass(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        }
                                        else
                                        {
                                            // Local variable shadowing the field, read fresh for
                                            // the extras below.
                                            String userId = UserManager.getUserId();
                                            intent.setClass(getActivity(), MyCourseUnitActivity.class);
                                            intent.putExtra("courseName", item.name);
                                            intent.putExtra("gradeId", item.gradeId);
                                            intent.putExtra("courseId", item.id);
                                            intent.putExtra("subjectId", subjectId);
                                            intent.putExtra("userId", userId);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        };
                        listview.setAdapter(adapter);
                    }
                    else
                    {
                        layoutNodata.setVisibility(View.VISIBLE);
                        layoutContent.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String ex)
                {
                    hideLoading();
                    if (listview == null)
                    {
                        return;
                    }
                    // Unlike refresh, a failed first load swaps the list for the placeholder.
                    layoutContent.setVisibility(View.GONE);
                    layoutNodata.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound views, which is what the listview == null checks in the callbacks
        // detect.
        unbinder.unbind();
    }

}
