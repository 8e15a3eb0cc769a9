/*
 * Connects a MyCourseActivity to its layout. The constructor looks up five views under a root view
 * and stores them in the activity's fields. Three of those views get debounced click listeners,
 * and each listener passes the clicked view to the activity's onViewClicked. The three clickable
 * views are also kept here, so unbind can detach their listeners after the activity's fields are
 * cleared. Use is one bind, followed by at most one unbind.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.XListView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  /**
   * These three fields keep the clickable views because unbind nulls the activity's fields before
   * it removes listeners, and would otherwise have no handle on them.
   */
  private View viewImageNodata;

  private View viewIvBack;

  private View viewTvChooseGrade;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    View view;
    // Required lookups fail at bind time if the layout lacks the id. The string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.image_nodata, "field 'imageNodata' and method 'onViewClicked'");
    target.imageNodata = Utils.castView(view, R.id.image_nodata, "field 'imageNodata'", ImageView.class);
    viewImageNodata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_grade, "field 'tvChooseGrade' and method 'onViewClicked'");
    target.tvChooseGrade = Utils.castView(view, R.id.tv_choose_grade, "field 'tvChooseGrade'", TextView.class);
    viewTvChooseGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_my_course, "field 'listview'", XListView.class);
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.imageNodata = null;
    target.ivBack = null;
    target.tvChooseGrade = null;
    target.listview = null;

    viewImageNodata.setOnClickListener(null);
    viewImageNodata = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvChooseGrade.setOnClickListener(null);
    viewTvChooseGrade = null;
  }
}
