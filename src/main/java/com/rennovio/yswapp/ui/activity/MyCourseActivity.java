/*
 * Shows the user's courses for subject "1" in a pull-to-refresh list and opens
 * MyCourseUnitActivity for the tapped course. loadData runs on create, on a tap of the no-data
 * image and after a grade is picked; it resets the request size to 50 and builds the adapter,
 * which onRefresh and onLoadMore then reuse. Load-more does not page: it doubles the requested
 * length from offset 0 and replaces the whole list with the reply.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.GradeDialog;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.XListView;

import java.util.ArrayList;

public class MyCourseActivity extends BaseActivity implements XListView.IXListViewListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.image_nodata)
    ImageView imageNodata;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    private CommonAdapter adapter;
    /**
     * Backing list for the adapter; every successful load clears it and refills it with the
     * server's data.
     */
    public ArrayList<Course.Data> courseData = new ArrayList<Course.Data>();
    /**
     * Fixed subject id sent with every course request and passed on to the unit screen.
     */
    private String subjectId = "1";
    /**
     * Offset sent with requests; nothing changes it, so each request starts at the first course.
     */
    private int start = 0;
    /**
     * Number of courses requested; loadData and onRefresh reset it to 50, and onLoadMore doubles
     * it.
     */
    private int length = 50;

    private Unbinder unbinder;
    /**
     * userId starts from the "userId" preference, while onRefresh and onLoadMore reload it from
     * UserManager. gradeId stays unset until a grade is chosen in the dialog.
     */
    private String userId,gradeId;

    @BindView(R.id.tv_choose_grade)
    TextView tvChooseGrade;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);

        userId = SPUtils.getInstance().getString("userId","");
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        // Load-more stays off until a reply shows the server has more courses than were requested.
        listview.setPullLoadEnable(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted down by one to index courseData. The intent carries
                // the course's name, grade and id together with subjectId and userId.
                Course.Data data = courseData.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(MyCourseActivity.this, MyCourseUnitActivity.class);
                intent.putExtra("courseName", data.name);
                intent.putExtra("gradeId", data.gradeId);
                intent.putExtra("courseId", data.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });


        DataProvider.getUserInfo(new DataListener<UserInfo>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailure(String errStr) {
            }
        });


        loadData();
    }

    @OnClick({R.id.iv_back, R.id.image_nodata,R.id.tv_choose_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.image_nodata:
                loadData();
                break;
            case R.id.tv_choose_grade:
                // Picking a grade stores its id in gradeId, shows its name in the header text, and
                // reloads from the first 50 courses with the new grade.
                new GradeDialog(this, GradeDialog.TYPE_SWITCH_GRADE, new GradeDialog.IGradeSelectedListener() {
                    @Override
                    public void onGradeSelected(String gradeId, String gradeName) {
                        MyCourseActivity.this.gradeId = gradeId;
                        tvChooseGrade.setText(gradeName);
                        loadData();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restores the first size of 50, keeps start at 0, and replaces the list with the
        // reply.
        length = 50;
        userId = UserManager.getUserId();

        DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(Course course) {
                if (listview != null) {
                    listview.stopRefresh();
                }
                if (course == null || course.data == null) {
                    MyToast.show(MyCourseActivity.this, "数据加载失败");
                    return;
                }
                courseData.clear();
                courseData.addAll(course.data);

                // Load-more is on only while the server count exceeds what was requested.
                listview.setPullLoadEnable(course.count > length);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errStr) {
                listview.stopRefresh();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, after loadData the length is 50, so the first load-more asks for 100 from
        // offset 0 and the next for 200. A server count of 120 against 100 requested keeps
        // load-more on; a count of 80 turns it off.
        length = length + length;
        userId = UserManager.getUserId();
        DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(Course course) {
                if (listview != null) {
                    listview.stopLoadMore();
                }
                if (course == null || course.data == null) {
                    MyToast.show(MyCourseActivity.this, "数据加载失败");
                    return;
                }
                // If the reply has exactly as many courses as are already shown, the "no more
                // courses" toast appears, but the list is still replaced and the flag updated.
                if (courseData.size() == course.data.size()) {
                    MyToast.show(MyCourseActivity.this, "没有更多课程了");
                }
                courseData.clear();
                courseData.addAll(course.data);

                // Compares with the doubled length, the size this request used.
                listview.setPullLoadEnable(course.count > MyCourseActivity.this.length);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errStr) {
                if (listview != null) {
                    listview.stopLoadMore();
                }
            }
        });
    }

    private void loadData() {
        length = 50;
        // Unlike the refresh paths, this one uses the userId field as read in onCreate and shows
        // the loading indicator.
        DataProvider.getMyCourseList(subjectId, userId, gradeId, start + "", length + "", new DataListener<Course>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(Course course) {
                hideLoading();
                // A missing body or data list hides the content and shows the no-data image, whose
                // tap runs loadData again.
                if (course == null || course.data == null) {
                    MyToast.show(MyCourseActivity.this, "数据加载失败");
                    layoutContent.setVisibility(View.GONE);
                    imageNodata.setVisibility(View.VISIBLE);
                    return;
                }

                imageNodata.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                courseData.clear();
                courseData.addAll(course.data);

                listview.setPullLoadEnable(course.count > length);
                // A new adapter is created and set on every successful load; onRefresh and
                // onLoadMore call notifyDataSetChanged on the adapter built here.
                adapter = new CommonAdapter<Course.Data>(MyCourseActivity.this, courseData, R.layout.item_train_adapter1) {
                    @Override
                    public void convert(ViewHolder holder, Course.Data unitData, int position) {
                        // Each row loads the course image with Glide into icon_course and sets the
                        // course name.
                        Glide.with(MyCourseActivity.this)
                                .load(unitData.image)
                                .into((ImageView) holder.getView(R.id.icon_course));

                        holder.setText(R.id.tv_name, unitData.name);
                    }
                };
                listview.setAdapter(adapter);
            }

            @Override
            public void onFailure(String errStr) {
                // On failure the content is hidden and the no-data image shown, as for an empty
                // reply but without the toast.
                hideLoading();
                layoutContent.setVisibility(View.GONE);
                imageNodata.setVisibility(View.VISIBLE);
            }
        });
    }
}
