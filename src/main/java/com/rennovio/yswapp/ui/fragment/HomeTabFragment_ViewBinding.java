/*
 * Binds the home tab's banner pager and indicator fields, and wires four tiles so a tap calls the
 * fragment's onViewClicked. It keeps each clickable view in a field so unbind() can remove its
 * listener. unbind() clears the fields, removes the listeners and can run only once.
 */
package com.rennovio.yswapp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.rennovio.yswapp.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  /**
   * Kept only so unbind() can remove the listeners set in the constructor.
   */
  private View rankView;
  private View videoView;
  private View introduceView;
  private View shareIntroduceView;

  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'indicator'", FixedIndicatorView.class);
    // The message names the method that needs this view, and it is used if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.layout_rank, "method 'onViewClicked'");
    rankView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_introduce, "method 'onViewClicked'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_introduce, "method 'onViewClicked'");
    shareIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() throws here.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;

    // Removing the listeners breaks the views' links to the fragment through the click callbacks.
    rankView.setOnClickListener(null);
    rankView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    shareIntroduceView.setOnClickListener(null);
    shareIntroduceView = null;
  }
}
