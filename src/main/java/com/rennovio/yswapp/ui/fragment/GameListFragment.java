/*
 * Shows one page of the chapter list: chapter nodes placed over a background picture, each with a
 * connecting line image under it. newInstance stores the chapter list and page position as
 * arguments. onCreate reads them and, before any view exists, writes a left margin and a line
 * drawable into each chapter bean, chosen by row and by whether the page position is even or odd.
 * onCreateView then picks the page background and builds an adapter that reads those bean fields,
 * marks the current chapter with a bouncing pointer and opens a play dialog when a node is tapped.
 */
package com.rennovio.yswapp.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.GameChapter;
import com.rennovio.yswapp.ui.adapter.CommonAdapter;
import com.rennovio.yswapp.ui.adapter.ViewHolder;
import com.rennovio.yswapp.ui.widget.MyListView;
import com.rennovio.yswapp.ui.widget.PlayGameDialog;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 闯关列表
 */

public class GameListFragment extends BaseFragment {
  public boolean isCurrentFragment = false;
  MyListView listview;
  FrameLayout layoutFragment;
  /**
   * 背景
   */
  private static final int[] bgs = {R.mipmap.game_bg1, R.mipmap.game_bg2, R.mipmap.game_bg3,
      R.mipmap.game_bg4, R.mipmap.game_bg5, R.mipmap.game_bg6,
      R.mipmap.game_bg7, R.mipmap.game_bg8, R.mipmap.game_bg9,
      R.mipmap.game_bg10,
  };

  /**
   * 翻转样式1
   */
  private static final int[] lines1 = {
      R.mipmap.game_bg1_8, R.mipmap.game_bg1_7, R.mipmap.game_bg1_6,
      R.mipmap.game_bg1_5, R.mipmap.game_bg1_4, R.mipmap.game_bg1_3,
      R.mipmap.game_bg1_2, R.mipmap.game_bg1_1,
  };

  /**
   * 翻转样式2
   */
  private static final int[] lines2 = {
      R.mipmap.game_bg2_8, R.mipmap.game_bg2_7, R.mipmap.game_bg2_6,
      R.mipmap.game_bg2_5, R.mipmap.game_bg2_4, R.mipmap.game_bg2_3,
      R.mipmap.game_bg2_2, R.mipmap.game_bg2_1,
  };
  Unbinder unbinder;
  private static final String ARG_DATA = "data";
  private static final String ARG_POSITION = "position";
  /**
   * Page position from the arguments, and the parity that selects both the line style and the
   * margin table.
   */
  private int indexFragment = 0;//当前是第几个fragment
  /**
   * Stored in dp, not px, because getMarginLeft divides it and the adapter converts the result
   * back with dp2px.
   */
  private float screenWidth = 0;//屏幕宽度
  private float screenHeight = 0;//屏幕高度
  private ArrayList<GameChapter.DataBean> data;
  private CommonAdapter adapter;

  public GameListFragment() {
    // Required empty public constructor
  }


  /**
   * The chapter list goes into the Bundle as a Serializable, so the beans it holds must be
   * serializable for the arguments to be saved.
   */
  public static GameListFragment newInstance(ArrayList<GameChapter.DataBean> data, int position) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DATA, data);
    args.putInt(ARG_POSITION, position);
    GameListFragment fragment = new GameListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    screenWidth = ConvertUtils.px2dp(ScreenUtils.getScreenWidth());
    screenHeight = ConvertUtils.px2dp(ScreenUtils.getScreenHeight());
    if (getArguments() != null) {
      indexFragment = getArguments().getInt(ARG_POSITION);
      // The beans are changed in place below, and the adapter in onCreateView reads the marginLeft
      // and drawable_bottom values written here.
      data = (ArrayList<GameChapter.DataBean>) getArguments().getSerializable(ARG_DATA);
      if (data == null) {
        return;
      }
      // Rows are numbered from the bottom, so the last item gets row 7, the one before it row 6,
      // and so on. A list of three items uses rows 7, 6 and 5, and lines1/lines2 hold eight
      // entries, one per row.
      int indexLines = 7;//从下面往上面的序号
      for (int j = data.size() - 1; j >= 0; j--) {
        GameChapter.DataBean bean = data.get(j);
        bean.marginLeft = getMarginLeft(indexFragment, indexLines);
        // Even page positions take style 1 and odd ones style 2, so neighbouring pages alternate
        // line shapes.
        if (indexFragment % 2 == 0) {
          bean.drawable_bottom = lines1[indexLines];
        } else {
          bean.drawable_bottom = lines2[indexLines];
        }
        indexLines--;
      }
    }

  }

  /**
   * Returns the node's left margin in dp as the screen width divided by a factor fixed for each
   * row and page parity. For example, at 360 dp width, row 0 on an even page gives 360 / 2.3 ≈
   * 156.5 dp, and on an odd page 360 / 1.7 ≈ 211.8 dp. A row outside 0..7 falls through the switch
   * and returns 0.
   */
  private float getMarginLeft(int startIndexFragment, int index) {
    float marginLeft = 0;
    switch (index) {
      case 0:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 2.3f;
        } else {
          marginLeft = screenWidth / 1.7f;
        }
        break;
      case 1:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 1.8f;
        } else {
          marginLeft = screenWidth / 1.7f;
        }
        break;
      case 2:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 1.8f;
        } else {
          marginLeft = screenWidth / 1.9f;
        }
        break;
      case 3:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 2.1f;
        } else {
          marginLeft = screenWidth / 2.3f;
        }
        break;
      case 4:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 2.7f;
        } else {
          marginLeft = screenWidth / 3.2f;
        }
        break;
      case 5:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 3.2f;
        } else {
          marginLeft = screenWidth / 4.4f;
        }
        break;
      case 6:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 3.1f;
        } else {
          marginLeft = screenWidth / 4.5f;
        }
        break;
      case 7:
        if (startIndexFragment % 2 == 0) {
          marginLeft = screenWidth / 2.3f;
        } else {
          marginLeft = screenWidth / 3.6f;
        }
        break;
    }
    return marginLeft;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_game_list, container, false);
    unbinder = ButterKnife.bind(this, view);

    //判断背景图
    if (indexFragment < bgs.length) {
      layoutFragment.setBackground(getResources().getDrawable(bgs[indexFragment]));
    } else {
      layoutFragment.setBackground(getResources().getDrawable(bgs[indexFragment % bgs.length]));
    }

    adapter = new CommonAdapter<GameChapter.DataBean>(getActivity(), data, R.layout.item_game_list) {
      @Override
      public void convert(ViewHolder holder, final GameChapter.DataBean item, int position) {

        // Each chapter node is a fixed 50×60 dp box, shifted right by the margin worked out in
        // onCreate.
        FrameLayout.LayoutParams layoutChapterParams = new FrameLayout.LayoutParams(ConvertUtils.dp2px(50f), ConvertUtils.dp2px(60f));
        layoutChapterParams.leftMargin = ConvertUtils.dp2px(item.marginLeft);
        holder.getView(R.id.layout_game_chapter).setLayoutParams(layoutChapterParams);

        //设置线条
        FrameLayout.LayoutParams imageLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(screenHeight / 8 - 3));
        holder.getView(R.id.image_line).setLayoutParams(imageLineParams);
        holder.setImageResource(R.id.image_line, item.drawable_bottom);

        ImageView imageLocation = (ImageView) holder.getView(R.id.image_location);
        RelativeLayout layoutLocation = (RelativeLayout) holder.getView(R.id.layout_location);
        holder.setText(R.id.tv_id, item.index + "");

        // Only the current chapter shows a pointer. Chapter 1 uses the layout pointer and any
        // other chapter uses the image pointer, and the other one is hidden so only one shows.
        if (item.isCurrentChapter) {
          if (item.index == 1) {
            imageLocation.setVisibility(View.GONE);
            layoutLocation.setVisibility(View.VISIBLE);
            // Moves the pointer 25 px down over one second, then jumps back and repeats without
            // end.
            ObjectAnimator transAnimator1 = ObjectAnimator.ofFloat(layoutLocation, "translationY", 0f, 25f);
            transAnimator1.setDuration(1000);
            transAnimator1.setRepeatCount(ValueAnimator.INFINITE);//无线循环
            transAnimator1.setRepeatMode(ValueAnimator.RESTART);//动画重复执行方式
            transAnimator1.start();
          } else {
            layoutLocation.setVisibility(View.GONE);
            imageLocation.setVisibility(View.VISIBLE);
            ObjectAnimator transAnimator1 = ObjectAnimator.ofFloat(imageLocation, "translationY", 0f, 25f);
            transAnimator1.setDuration(1000);
            transAnimator1.setRepeatCount(ValueAnimator.INFINITE);//无线循环
            transAnimator1.setRepeatMode(ValueAnimator.RESTART);//动画重复执行方式
            transAnimator1.start();
          }
        } else {
          imageLocation.setVisibility(View.GONE);
          layoutLocation.setVisibility(View.GONE);
        }

        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating_bar);
        // Unlocked chapters show their number and star rating on the finished image. Locked ones
        // hide both and show the lock image.
        if (item.isUnlock) {
          ratingBar.setVisibility(View.VISIBLE);
          holder.getView(R.id.tv_id).setVisibility(View.VISIBLE);
          holder.setImageResource(R.id.btn_game_chapter, R.mipmap.game_chapter_finished);
          ratingBar.setRating(item.starsNum);
        } else {
          ratingBar.setVisibility(View.GONE);
          holder.getView(R.id.tv_id).setVisibility(View.GONE);
          holder.setImageResource(R.id.btn_game_chapter, R.mipmap.game_chapter_lock);
        }
        //游戏点击事件
        holder.getView(R.id.btn_game_chapter).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The dialog receives the tapped chapter bean.
            new PlayGameDialog(getActivity(), item);
          }
        });
      }
    };
    listview.setAdapter(adapter);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super so the bound views are cleared once the view is torn down; the next
    // onCreateView binds new ones.
    unbinder.unbind();
  }


}
