/*
 * Shows one course's details and turns the bottom button into a buy or start-training action.
 * onCreate reads the grade, course, subject and user ids and the course name from the launching
 * intent, sets up the tab indicator over the pager, then calls loadData. On success, loadData
 * fills the header, price and button label and installs a two-tab fragment adapter. The
 * courseDetail and realPrice fields stored there are what onViewClicked later relies on, and the
 * button's current text decides which action a click performs.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.CourseDetail;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.fragment.CourseDetailFragment;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.wxapi.WXUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropTransformation;

public class CourseDetailActivity extends BaseActivity {
    LinearLayout layoutContent;
    ImageView imageNodata;
    ImageView ivBack;
    TextView tvCourseName;
    ImageView ivCourseLogo;
    ScrollIndicatorView tabScrollIndicatorView;
    ViewPager tabViewpager;
    TextView tvPrice;
    TextView tvBuy;

    /**
     * Created in onCreate and reused by the adapter to inflate each tab view.
     */
    private LayoutInflater inflater;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Read from the launching intent. courseId, subjectId and userId are the detail request's
     * arguments, and all but userId are passed on when the course units are opened.
     */
    private String gradeId, courseId, subjectId, userId;
    private String courseName;
    /**
     * Set only by a successful loadData. Its data.id is the course id sent by both purchase
     * requests.
     */
    private CourseDetail courseDetail;
    /**
     * Copied from the loaded course. onViewClicked compares it with 0 to choose between a WeChat
     * order and a direct buy.
     */
    private float realPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);

        gradeId = getIntent().getStringExtra("gradeId");
        courseId = getIntent().getStringExtra("courseId");
        subjectId = getIntent().getStringExtra("subjectId");
        userId = getIntent().getStringExtra("userId");
        courseName = getIntent().getStringExtra("courseName");

        // The selected tab text is blue at about 15.6 and the others are gray at 12, with a blue
        // bar of thickness 4 under the selected tab.
        tabScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, Color.GRAY).setSize(15.599999f, 12));
        tabScrollIndicatorView.setScrollBar(new ColorBar(this, 0xff2196f3, 4));
        // Keeps two pages on each side alive, so with the two tabs built in loadData neither
        // fragment is destroyed when switching.
        tabViewpager.setOffscreenPageLimit(2);
        // Links the indicator to the pager; the adapter is attached only once data arrives in
        // loadData.
        indicatorViewPager = new IndicatorViewPager(tabScrollIndicatorView, tabViewpager);
        loadData();
    }

    /**
     * Shared click handler for the no-data image, the back arrow and the buy button, wired up by
     * the view binding class.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Tapping the placeholder shown after a failed or empty load retries the request.
            case R.id.image_nodata:
                loadData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // A user who is not logged in is sent to the login screen and nothing is bought.
                if (!UserManager.hasLogin()) {
                    intent.setClass(CourseDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // This local id comes from the logged-in session and shadows the intent's
                    // userId, so both the unit screen and the purchase use the current user.
                    String userId = UserManager.getUserId();
                    // The button text acts as state: it becomes the start-training label only
                    // after a successful buy or a code 1 event, and only then does a click open
                    // the units instead of buying.
                    if ("开始训练".equals(tvBuy.getText())) {//开始训练
                        intent.setClass(CourseDetailActivity.this, MyCourseUnitActivity.class);
                        intent.putExtra("courseName", courseName);
                        intent.putExtra("gradeId", gradeId);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        // A paid course first requests a WeChat order. The reply is handed to
                        // WXUtils to start payment, and a null reply shows a load-failure toast.
                        if (realPrice > 0) {//获取微信支付订单
                            DataProvider.payCourse("" + courseDetail.data.id, userId, "APP", "APP", "",
                                    "YOUR_WX_APP_ID", new DataListener<WXPayBean>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onSuccess(WXPayBean wxPayBean) {
                                            if (wxPayBean == null) {
                                                MyToast.show(CourseDetailActivity.this,
                                                        "数据加载失败");
                                                return;
                                            }
                                            WXUtils.getInstance(CourseDetailActivity.this).wxPay(wxPayBean);
                                        }

                                        @Override
                                        public void onFailure(String message) {

                                        }
                                    });
                        } else {//购买
                            // When realPrice is not above zero, the course is bought by balance
                            // payment. For a free course, whose button loadData labelled
                            // add-to-my-courses, this adds it without any WeChat order.
                            DataProvider.buyCourse("" + courseDetail.data.id, userId, "balancePay",
                                    new DataListener<BaseBean>() {
                                        @Override
                                        public void onLoading() {

                                        }

                                        @Override
                                        public void onSuccess(BaseBean baseBean) {
                                            if (baseBean == null) {
                                                MyToast.show(CourseDetailActivity.this,
                                                        "数据加载失败");
                                                return;
                                            }
                                            // The server message is shown whether or not the buy
                                            // succeeded.
                                            MyToast.show(CourseDetailActivity.this,
                                                    baseBean.msg);
                                            //刷新UI
                                            if (baseBean.success) {
                                                // A code 1 event lets subscribers refresh;
                                                // onEventMainThread here handles it by setting the
                                                // same label this line then sets at once.
                                                EventBus.getDefault().post(new BaseEvent<>(1, null));
                                                tvBuy.setText("开始训练");
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                        }
                                    });
                        }
                    }

                }
                break;
        }
    }

    /**
     * Handles code 1, the code posted after a successful purchase, by switching the button to
     * start-training; other codes are ignored.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        switch (event.code) {
            case 1:
                tvBuy.setText("开始训练");
                break;
        }
    }

    /**
     * The loading callback shows the spinner and each outcome hides it. A null response or null
     * data is handled like a failure: content is hidden and the tappable placeholder shown.
     */
    private void loadData() {
        DataProvider.getCourseDetail(courseId, subjectId, userId, new DataListener<CourseDetail>() {

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CourseDetail courseDetail) {
                hideLoading();
                if (courseDetail == null || courseDetail.data == null) {
                    MyToast.show(CourseDetailActivity.this, "数据加载失败");
                    layoutContent.setVisibility(View.GONE);
                    imageNodata.setVisibility(View.VISIBLE);
                    return;
                }
                imageNodata.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);

                CourseDetailActivity.this.courseDetail = courseDetail;
                tvCourseName.setText(courseDetail.data.name);
                // The cover is cropped around its center to the full screen width and 200dp of
                // height.
                Glide.with(CourseDetailActivity.this)
                        .load(courseDetail.data.image)
                        .bitmapTransform(new CropTransformation(Glide.get(CourseDetailActivity.this).getBitmapPool(),
                                ScreenUtils.getScreenWidth(),
                                ConvertUtils.dp2px(200), CropTransformation.CropType.CENTER))
                        .into(ivCourseLogo);
                realPrice = courseDetail.data.realPrice;
                // Exactly 0 shows the free label and the add-to-my-courses button. Any other
                // value, e.g. 19.9, shows "¥ 19.9" with the WeChat buy label.
                if (realPrice == 0) {
                    tvPrice.setText("免费");
                    tvBuy.setText("加入我的课程");
                } else {
                    tvPrice.setText("¥ " + realPrice);
                    tvBuy.setText("微信购买");
                }
                // Two fixed tab titles, course introduction and course catalogue; positions 0 and
                // 1 are what each fragment receives.
                ArrayList<String> names = new ArrayList<>();
                names.add("课程介绍");
                names.add("课程目录");
                // A new adapter is set on every successful load, so a retry rebuilds the pages
                // from the fresh courseDetail.
                indicatorViewPager.setAdapter(new CourseDetailAdapter(getSupportFragmentManager(), names, courseDetail));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                layoutContent.setVisibility(View.GONE);
                imageNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Holds the tab titles and the loaded course; each page is a CourseDetailFragment built from
     * its position and that course.
     */
    private class CourseDetailAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private ArrayList<String> names;
        private CourseDetail courseDetail;

        public CourseDetailAdapter(FragmentManager fragmentManager, ArrayList<String> names, CourseDetail courseDetail) {
            super(fragmentManager);
            this.names = names;
            this.courseDetail = courseDetail;
        }

        @Override
        public int getCount() {
            // A null title list gives zero tabs.
            return names == null ? 0 : names.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given. The cast below requires view_tab's
            // root to be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_tab, container, false);
            }
            TextView tv = (TextView) convertView;
            tv.setText(names.get(position));
            // Adds 10dp of horizontal padding around each tab title.
            int pad = ConvertUtils.dp2px(10);
            tv.setPadding(pad, 0, pad, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return CourseDetailFragment.newInstance(position, courseDetail);
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as gone on a data change, so
         * fragments are rebuilt instead of keeping old course data.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

}
