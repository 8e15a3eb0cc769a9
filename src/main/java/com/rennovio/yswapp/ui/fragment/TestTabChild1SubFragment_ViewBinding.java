/*
 * Binds TestTabChild1SubFragment's no-data layout and course list to their views and wires the
 * goto-testing button to onViewClicked through a debouncing click listener. unbind nulls both
 * fields, detaches that listener and drops the button reference, and a second unbind throws.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.XListView;

public class TestTabChild1SubFragment_ViewBinding implements Unbinder {
  private TestTabChild1SubFragment target;

  /**
   * Holds the button view so unbind can remove the click listener it set.
   */
  private View view2131296352;

  public TestTabChild1SubFragment_ViewBinding(final TestTabChild1SubFragment target, View source) {
    this.target = target;

    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    view2131296352 = Utils.findRequiredView(source, R.id.btn_goto_testing, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run again
    // after the first, so a double tap posts one event.
    view2131296352.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestTabChild1SubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNodata = null;
    target.listview = null;

    // Removing the listener keeps the button from still calling into the fragment after unbind.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
