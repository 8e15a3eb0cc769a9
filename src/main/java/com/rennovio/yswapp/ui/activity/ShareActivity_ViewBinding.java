/*
 * Looks up the pager and three clickable views on the given root, and each lookup fails if its id
 * is missing. Only viewPager becomes a field on ShareActivity. The two icon views and the back
 * view are kept here only so unbind() can remove their listeners. All three listeners forward to
 * the same onViewClicked, which tells them apart by the clicked view.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds the activity_share pager to ShareActivity and routes clicks on the two share icons and
 * back to onViewClicked.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * The activity has no field for this view. It is held only so unbind() can remove its listener.
   */
  private View icon1View;

  private View icon2View;

  private View ivBackView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The description names only the method because icon1 has no target field.
    view = Utils.findRequiredView(source, R.id.icon1, "method 'onViewClicked'");
    icon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon2, "method 'onViewClicked'");
    icon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // The first call nulls target, so a repeat unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing the listeners releases each view's captured reference to target.
    icon1View.setOnClickListener(null);
    icon1View = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
