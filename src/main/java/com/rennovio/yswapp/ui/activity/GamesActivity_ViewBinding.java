/*
 * For each view the constructor finds the view under source by id, casts it to the field's type
 * and stores it on target. The back button also gets a debounced click listener that hands the
 * view to onViewClicked. unbind reverses this: it clears target, nulls the three fields, then
 * detaches the listener, and it throws if called again.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds GamesActivity's back button, title and page view, and routes the back click to
 * onViewClicked.
 */
public class GamesActivity_ViewBinding implements Unbinder {
  private GamesActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's ivBack field is nulled.
   */
  private View view7f0900fe;

  public GamesActivity_ViewBinding(GamesActivity target) {
    // Looks views up from the decor view, so setContentView must already have run, as it does in
    // GamesActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public GamesActivity_ViewBinding(final GamesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and pager only get fields; they have no click handling.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GamesActivity target = this.target;
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCourseName = null;
    target.viewPager = null;

    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
