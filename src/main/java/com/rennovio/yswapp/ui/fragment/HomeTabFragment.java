/*
 * Home tab: loads banner images from the data provider and runs them as an auto-playing banner,
 * and sends taps on its tiles to the rank dialog, video, introduction and share screens.
 * onCreateView binds the views, shows a loading state and asks for banner data; the banner is
 * built only when the reply arrives and its views are still bound. Rank and share need a logged-in
 * user and otherwise open the login screen. onDestroyView stops the banner, unbinds the views and
 * drops the stored activity.
 */
package com.rennovio.yswapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Banner;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.ShareActivity;
import com.rennovio.yswapp.ui.activity.VideoActivity;
import com.rennovio.yswapp.ui.activity.WebviewActivity;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.RankDialog;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 首页
 */

public class HomeTabFragment extends BaseFragment {
  private Unbinder unbinder;

  /**
   * Stays null until banner data arrives, which is why onDestroyView checks it first.
   */
  private BannerComponent bannerComponent;
  public Activity context;
  private LayoutInflater inflate;
  FixedIndicatorView indicator;
  ViewPager viewPager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
    unbinder = ButterKnife.bind(this, view);
    context = getActivity();
    // BannerAdapter inflates its dots and pages with this inflater.
    inflate = LayoutInflater.from(context);

    showLoading();
    DataProvider.getBannerImage(new DataListener<Banner>() {
      @Override
      public void onLoading() {}

      @Override
      public void onSuccess(Banner response) {
        hideLoading();
        // A reply without data counts as a failure: the user gets a toast and no banner is built.
        if (response == null || response.data == null) {
          MyToast.show(getActivity(), "数据加载失败");
        } else {
          // The reply can come after onDestroyView has unbound the views and nulled these fields;
          // in that case the banner is skipped.
          if (indicator != null && viewPager != null) {
            bannerComponent = new BannerComponent(indicator, viewPager, true);
            if (bannerComponent != null) {
              bannerComponent.setAdapter(new BannerAdapter(response.data));
              // Auto-play moves to the next page every 2000 ms.
              bannerComponent.setAutoPlayTime(2000);
              bannerComponent.startAutoPlay();
              bannerComponent.notifyDataSetChanged();
            }
          }

        }
      }

      @Override
      public void onFailure(String errorMessage) {
        // A failed load only hides the loading state and shows no message.
        hideLoading();
      }
    });


    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The banner stops turning with its view; a new view builds a new banner.
    if (bannerComponent != null) {
      bannerComponent.stopAutoPlay();
    }
    unbinder.unbind();
    // Set to null so the destroyed view's activity is not kept; onCreateView sets it again for the
    // next view.
    context = null;
  }

  /**
   * The binding class calls this for taps on the four tiles, and any other id does nothing.
   */
  public void onViewClicked(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.layout_rank:
        // Without a login, the rank tile opens the login screen instead of the dialog.
        if (UserManager.hasLogin()) {
          new RankDialog(getActivity());
        } else {
          intent.setClass(getActivity(), LoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.layout_video:
        intent.setClass(context, VideoActivity.class);
        startActivity(intent);
        break;
      case R.id.layout_introduce:
        intent.setClass(context, WebviewActivity.class);
        // Opens the web view in introduce mode with a fixed page address.
        intent.putExtra("intent_type", "introduce");
        intent.putExtra("url", "https://i.edu-app.example/index.php?r=mobileapp/xcx/CourseIntroduce&type=ten&tdsourcetag=s_pcqq_aiomsg");
        startActivity(intent);
        break;
      case R.id.iv_share_introduce:
        if (UserManager.hasLogin()) {
          intent.setClass(context, ShareActivity.class);
          startActivity(intent);
        } else {
          intent.setClass(getActivity(), LoginActivity.class);
          startActivity(intent);
        }
        break;
    }
  }

  /**
   * Draws one indicator dot and one image page per banner entry, using the list passed in when the
   * reply arrived.
   */
  private class BannerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private ArrayList<Banner.Data> banners;

    public BannerAdapter(ArrayList<Banner.Data> banners) {
      this.banners = banners;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
      if (convertView == null) {
        convertView = inflate.inflate(R.layout.view_indicator_dot, container, false);
      }
      return convertView;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container) {
      if (convertView == null) {
        convertView = inflate.inflate(R.layout.view_banner, container, false);
      }
      RoundedImageView imageBanner = convertView.findViewById(R.id.image_banner);
      imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
      // Glide crops each image around its centre to screen width by 145 dp before showing it.
      Glide.with(getActivity())
          .load(banners.get(position).path)
          .bitmapTransform(new CropTransformation(Glide.get(getActivity()).getBitmapPool(), ScreenUtils.getScreenWidth(), ConvertUtils.dp2px(145f), CropTransformation.CropType.CENTER))
          .into(imageBanner);
      //设置banner点击事件
      imageBanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.setClass(getActivity(), WebviewActivity.class);
          intent.putExtra("intent_type", "about");
          // The tapped page's own link opens in the web view in about mode, with position fixed
          // when the page was built.
          intent.putExtra("url", banners.get(position).url);
          startActivity(intent);
        }
      });
      return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so pages
      // match the new list.
      return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
      // A null list counts as empty, so the pager shows no pages.
      return banners == null ? 0 : banners.size();
    }
  }
}
