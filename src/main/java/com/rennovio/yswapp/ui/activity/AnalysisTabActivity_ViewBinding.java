/*
 * Looks up AnalysisTabActivity's two tab labels and its bar in a root view, and sends clicks on
 * both tabs and the back icon to the activity's onViewClicked. The three views that carry
 * listeners are kept in private fields so unbind can detach them. unbind clears the activity's
 * fields once and throws if called again.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class AnalysisTabActivity_ViewBinding implements Unbinder {
  private AnalysisTabActivity target;

  private View view2131296923;

  private View view2131296910;

  private View view2131296510;

  public AnalysisTabActivity_ViewBinding(AnalysisTabActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisTabActivity_ViewBinding(final AnalysisTabActivity target, View source) {
    this.target = target;

    View view;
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
    // The bar is bound only as a field, with no click handling.
    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", RelativeLayout.class);
    // The activity has no field for the back icon, so it is looked up only to attach the listener;
    // unbind still detaches it through the saved view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisTabActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTesting = null;
    target.tvSelectedTest = null;
    target.layoutBar = null;

    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
