/*
 * Finds the ten views TestTabFragment uses by id in its inflated layout and assigns them to its
 * fields. The three tab layouts each get a DebouncingOnClickListener that passes the clicked view
 * to onViewClicked, where its id picks the tab. unbind nulls every field and removes the three
 * listeners.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class TestTabFragment_ViewBinding implements Unbinder {
  private TestTabFragment target;

  /**
   * The three tab views are kept here so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View layoutTestingBinding;

  private View layoutSelectedTestBinding;

  private View layoutAnalysisBinding;

  public TestTabFragment_ViewBinding(final TestTabFragment target, View source) {
    this.target = target;

    View view;
    target.tvTesting = Utils.findRequiredViewAsType(source, R.id.tv_testing, "field 'tvTesting'", TextView.class);
    // The underline views are fetched as plain View, with no cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    // Found once, then used both as the layoutTesting field (cast to RelativeLayout) and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.layout_testing, "field 'layoutTesting' and method 'onViewClicked'");
    target.layoutTesting = Utils.castView(view, R.id.layout_testing, "field 'layoutTesting'", RelativeLayout.class);
    layoutTestingBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedTest = Utils.findRequiredViewAsType(source, R.id.tv_selected_test, "field 'tvSelectedTest'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.layout_selected_test, "field 'layoutSelectedTest' and method 'onViewClicked'");
    target.layoutSelectedTest = Utils.castView(view, R.id.layout_selected_test, "field 'layoutSelectedTest'", RelativeLayout.class);
    layoutSelectedTestBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    view = Utils.findRequiredView(source, R.id.layout_analysis, "field 'layoutAnalysis' and method 'onViewClicked'");
    target.layoutAnalysis = Utils.castView(view, R.id.layout_analysis, "field 'layoutAnalysis'", RelativeLayout.class);
    layoutAnalysisBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewNotify gets no listener, so unbind only nulls it.
    target.viewNotify = Utils.findRequiredViewAsType(source, R.id.view_notify, "field 'viewNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    TestTabFragment target = this.target;
    // A repeated unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTesting = null;
    target.viewLine1 = null;
    target.layoutTesting = null;
    target.tvSelectedTest = null;
    target.viewLine2 = null;
    target.layoutSelectedTest = null;
    target.tvAnalysis = null;
    target.viewLine3 = null;
    target.layoutAnalysis = null;
    target.viewNotify = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    layoutTestingBinding.setOnClickListener(null);
    layoutTestingBinding = null;
    layoutSelectedTestBinding.setOnClickListener(null);
    layoutSelectedTestBinding = null;
    layoutAnalysisBinding.setOnClickListener(null);
    layoutAnalysisBinding = null;
  }
}
