/*
 * Connects a TrainTabFragment to its layout. The constructor stores four labels and the bar in the
 * fragment's fields, and gives the three tab labels plus the grade menu debounced listeners that
 * all forward to onViewClicked, which then switches on the clicked view's id. unbind clears the
 * five fields and four listeners and can succeed only once.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class TrainTabFragment_ViewBinding implements Unbinder {
  private TrainTabFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131296923;

  private View view2131296910;

  private View view2131296838;

  private View view2131296516;

  public TrainTabFragment_ViewBinding(final TrainTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_testing, "field 'tvTesting' and method 'onViewClicked'");
    target.tvTesting = Utils.castView(view, R.id.tv_testing, "field 'tvTesting'", TextView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_test, "field 'tvSelectedTest' and method 'onViewClicked'");
    target.tvSelectedTest = Utils.castView(view, R.id.tv_selected_test, "field 'tvSelectedTest'", TextView.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
    target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutBar gets no listener; the fragment uses it as the grade popup's anchor.
    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_grade_menu, "field 'ivGradeMenu' and method 'onViewClicked'");
    target.ivGradeMenu = Utils.castView(view, R.id.iv_grade_menu, "field 'ivGradeMenu'", TextView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTabFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTesting = null;
    target.tvSelectedTest = null;
    target.tvAnalysis = null;
    target.layoutBar = null;
    target.ivGradeMenu = null;

    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
