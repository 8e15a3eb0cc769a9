package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.GameChapter;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.fragment.GameListFragment;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Level map of one training. The chapters are shown eight to a page, each page a GameListFragment
 * drawn from the bottom up, so chapter 1 sits at the bottom of the first page.
 */
public class GamesActivity extends BaseActivity {

    /**
     * GameListFragment has eight line slots per page.
     */
    private static final int PAGE_SIZE = 8;

    ImageView ivBack;
    TextView tvCourseName;
    ViewPager viewPager;

    private String courseName;
    private String courseId;
    private String userId;

    private ArrayList<GameListFragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        ButterKnife.bind(this);
        courseName = getIntent().getStringExtra("courseName");
        courseId = getIntent().getStringExtra("courseId");
        userId = getIntent().getStringExtra("userId");
        tvCourseName.setText(courseName);

        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Every reload builds new pages, so the old ones are always dropped.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        showLoading();
        loadData();
    }

    private void loadData() {
        DataProvider.GetCourseCheckpoint(courseId, userId, UserManager.getSessionid(), new DataListener<GameChapter>() {
            @Override
            public void onSuccess(GameChapter gameChapter) {
                hideLoading();
                if (gameChapter == null || gameChapter.data == null) {
                    MyToast.show(GamesActivity.this, "数据加载失败");
                    return;
                }
                showChapters(gameChapter.data);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    private void showChapters(ArrayList<GameChapter.DataBean> chapterList) {
        // The current chapter follows AnalysisActivity: the first one not yet played, or the one
        // before it while that has fewer than 2 stars; with every chapter played, the last one.
        int current = -1;
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).checkpointStatus == 0) {
                current = i;
                if (i > 0 && chapterList.get(i - 1).starsNum < 2) {
                    current = i - 1;
                }
                break;
            } else if (i == chapterList.size() - 1) {
                current = i;
            }
        }
        // Chapters up to the current one are open; the ones after it stay locked.
        for (int i = 0; i < chapterList.size(); i++) {
            GameChapter.DataBean dataBean = chapterList.get(i);
            dataBean.index = i + 1;
            dataBean.isUnlock = i <= current;
            dataBean.isCurrentChapter = i == current;
        }

        fragments.clear();
        int currentPage = 0;
        for (int start = 0, page = 0; start < chapterList.size(); start += PAGE_SIZE, page++) {
            int end = Math.min(start + PAGE_SIZE, chapterList.size());
            ArrayList<GameChapter.DataBean> pageList = new ArrayList<>(chapterList.subList(start, end));
            // The list is drawn top to bottom and the path climbs, so the page's first chapter
            // goes last.
            Collections.reverse(pageList);
            GameListFragment fragment = GameListFragment.newInstance(pageList, page);
            if (current >= start && current < end) {
                fragment.isCurrentFragment = true;
                currentPage = page;
            }
            fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPage);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PlayGameDialog starts the level with request code 5: the stars and locks are read again.
        if (requestCode == 5) {
            loadData();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Code 5 ("下一单元") ends this training's map.
        if (event.code == BaseEvent.code_game_over) {
            finish();
        }
    }
}
