/*
 * Shows the list returned by DataProvider.getMyFinishTestList for one grade and subject id "1" in
 * a pull-to-refresh XListView. newInstance stores the grade as a serialized fragment argument, and
 * onCreate reads it before onCreateView binds the views and calls loadData. When no user is logged
 * in, loadData shows a login prompt; otherwise it requests the first rows and builds the adapter.
 * onRefresh and onLoadMore reuse that adapter and refill the shared courseData list. A
 * code_login_success event reruns loadData, and the add button posts code_no_more_test for
 * TestTabFragment to handle.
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

import butterknife.ButterKnife;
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
import com.rennovio.yswapp.ui.activity.RecordListActivity;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TestTabChild3SubFragment extends BaseFragment implements XListView.IXListViewListener {
    private static final String ARG_GRADE = "grade";
    LinearLayout layoutContent;
    LinearLayout layoutNodata;
    XListView listview;
    TextView tvMsg;
    Button btnAddCourse;
    private String gradeId;
    private Unbinder unbinder;
    /**
     * Every successful response refills this list in place with clear and addAll. The adapter
     * built in loadData is handed this same list object, so later updates only call
     * notifyDataSetChanged.
     */
    public ArrayList<Course.Data> courseData = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Fixed subject id sent with every request and passed on to RecordListActivity.
     */
    private String subjectId = "1";
    private Grade.Data grade;
    /**
     * start never changes, so every request, including load-more, asks from offset 0.
     */
    private int start = 0;
    /**
     * Number of rows requested. loadData and onRefresh reset it to 50, and onLoadMore doubles it.
     */
    private int length = 50;
    private String userId;

    public TestTabChild3SubFragment() {
    }

    /**
     * Stores the grade under ARG_GRADE so that onCreate can read it back, including after the
     * fragment is re-created.
     */
    public static TestTabChild3SubFragment newInstance(Grade.Data grade) {
        TestTabChild3SubFragment fragment = new TestTabChild3SubFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GRADE, grade);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, grade and gradeId stay null, and the null gradeId is passed to every
        // request.
        if (getArguments() != null) {
            grade = (Grade.Data) getArguments().getSerializable(ARG_GRADE);
            gradeId = grade.id;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_tab_child3_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only a default: loadData, onRefresh and onLoadMore read the current id from UserManager
        // before each request.
        userId = SPUtils.getInstance().getString("userId", "");
        listview.setXListViewListener(this);
        // Load-more starts disabled and is turned on only when a response reports a count above
        // the current length.
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(false);


        // All three callbacks are empty, so nothing from this request is used here.
        DataProvider.getUserInfo(new DataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onLoading() {

            }
        });
        loadData();
        return view;
    }

    /**
     * The view binding wires this to btn_add_course. TestTabFragment answers the event by
     * switching to its second tab and clearing its badge count.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_course:
                EventBus.getDefault().post(new BaseEvent(BaseEvent.code_no_more_test, null));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Until loadData has built the adapter, a refresh runs loadData, which builds it.
        if (adapter == null) {
            loadData();
            return;
        }
        // A refresh goes back to the first 50 rows, dropping any rows that earlier load-more calls
        // added.
        length = 50;
        userId = UserManager.getUserId();
        DataProvider.getMyFinishTestList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onSuccess(Course course) {
                hideLoading();
                // listview is null once onDestroyView has unbound the views, so a response that
                // arrives after that returns before touching any view.
                if (listview == null) {
                    return;
                }
                listview.stopRefresh();
                if (course != null && course.data != null && !course.data.isEmpty()) {
                    layoutNodata.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    courseData.clear();
                    courseData.addAll(course.data);
                    // Example: a count of 120 with length 50 turns load-more on.
                    if (course.count > length) {
                        listview.setPullLoadEnable(true);
                    }
                    // The adapter is assigned only in loadData's success path, and onRefresh
                    // runs loadData instead until it exists.
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty response shows the no-data layout but leaves courseData and the
                    // adapter as they were.
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                if (listview != null) {
                    listview.stopRefresh();
                }

            }

            @Override
            public void onLoading() {

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Instead of fetching the next page, each load-more re-requests from offset 0 with double
        // the length (50, 100, 200…) and replaces the whole list.
        length += length;
        userId = UserManager.getUserId();
        DataProvider.getMyFinishTestList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onSuccess(Course course) {
                hideLoading();
                if (listview == null) {
                    return;
                }
                listview.stopLoadMore();
                if (course != null && course.data != null && !course.data.isEmpty()) {
                    layoutNodata.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    // Equal sizes mean the larger request returned no new rows. Example with count
                    // 120: length 100 returns 100 rows, length 200 returns 120, and length 400
                    // returns 120 again, which shows the toast.
                    if (courseData.size() == course.data.size()) {
                        MyToast.show(getActivity(), "没有更多课程了");
                    }
                    courseData.clear();
                    courseData.addAll(course.data);

                    if (course.count > length) {
                        listview.setPullLoadEnable(true);
                    }
                    // The adapter is set by now. Load-more is turned on only by loadData's success
                    // path, which builds the adapter in the same callback, or by onRefresh, which
                    // sends its request only once the adapter exists.
                    adapter.notifyDataSetChanged();
                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                if (listview != null) {
                    listview.stopLoadMore();
                }

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Reloads after login so that the list replaces the prompt loadData showed.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        switch (event.code) {
            case BaseEvent.code_login_success:
                loadData();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Reset so that a reload after load-more starts again at 50 rows.
        length = 50;
        // When no user is logged in, no request is made. The empty layout shows a login prompt,
        // and tapping it opens LoginActivity.
        if (!UserManager.hasLogin()) {
            layoutNodata.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            btnAddCourse.setVisibility(View.GONE);
            tvMsg.setText("请先登录");
            layoutNodata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because the listener stays on layoutNodata after
                    // a later login.
                    if (!UserManager.hasLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return;
        } else {
            btnAddCourse.setVisibility(View.VISIBLE);
            // Restores the empty-state text, which an earlier logged-out pass may have replaced
            // with the login prompt.
            tvMsg.setText("当前没有已选测评");
            userId = UserManager.getUserId();
        }
        DataProvider.getMyFinishTestList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onSuccess(Course course) {
                hideLoading();
                if (listview == null) {
                    return;
                }
                // onRefresh hands off to loadData while no adapter exists, so this ends the
                // pull-refresh that started it.
                listview.stopRefresh();
                if (course != null && course.data != null && !course.data.isEmpty()) {
                    layoutNodata.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    courseData.clear();
                    courseData.addAll(course.data);
                    if (course.count > length) {
                        listview.setPullLoadEnable(true);
                    }


                    // Every successful loadData creates a new adapter and sets it on the list,
                    // replacing any earlier one.
                    adapter = new CommonAdapter<Course.Data>(getActivity(), courseData, R.layout.item_analysis_list) {
                        @Override
                        public void convert(ViewHolder helper, final Course.Data item, int position) {

                            // One Intent per bound row, reused by every click on that row's record
                            // button. Its target class is chosen at click time.
                            final Intent intent = new Intent();
                            Glide.with(getActivity())
                                    .load(item.image)
                                    .into((ImageView) helper.getView(R.id.icon_course));
                            helper.setText(R.id.tv_name, item.name);
                            helper.setText(R.id.tv_describe, item.introduce);

                            helper.getView(R.id.tv_goto_record).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!UserManager.hasLogin()) {
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Reads the user id at click time rather than using the
                                        // fragment's userId field.
                                        String userId = UserManager.getUserId();
                                        intent.setClass(getActivity(), RecordListActivity.class);
                                        // 课程名称
                                        intent.putExtra("courseName", item.name);
                                        // Sends the row's own gradeId, not the fragment's gradeId.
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

                } else {
                    layoutNodata.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Skips the views when they were already unbound; otherwise it shows the no-data
                // layout.
                hideLoading();
                if (listview == null) {
                    return;
                }
                layoutContent.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the listview null checks in the request callbacks
        // rely on.
        unbinder.unbind();
    }
}
