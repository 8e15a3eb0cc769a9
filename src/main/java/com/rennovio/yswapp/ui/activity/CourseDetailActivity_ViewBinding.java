/*
 * Connects CourseDetailActivity's view fields to the views in its layout, and routes clicks on the
 * no-data image, back arrow and buy button to the activity's onViewClicked. The constructor looks
 * up each view by id under a root view and casts it to the field's type. It keeps the three
 * clickable views in fields so unbind can later detach their listeners and clear every reference.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.rennovio.yswapp.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private CourseDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296485;

  private View view2131296510;

  private View view2131296841;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_nodata, "field 'imageNodata' and method 'onViewClicked'");
    target.imageNodata = Utils.castView(view, R.id.image_nodata, "field 'imageNodata'", ImageView.class);
    view2131296485 = view;
    // The debouncing listener drops clicks repeated in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivCourseLogo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'ivCourseLogo'", ImageView.class);
    target.tabScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.tab_scroll_indicator_view, "field 'tabScrollIndicatorView'", ScrollIndicatorView.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.imageNodata = null;
    target.ivBack = null;
    target.tvCourseName = null;
    target.ivCourseLogo = null;
    target.tabScrollIndicatorView = null;
    target.tabViewpager = null;
    target.tvPrice = null;
    target.tvBuy = null;

    // Removing the listeners stops the released views from calling back into the activity.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
