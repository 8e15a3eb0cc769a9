/*
 * Connects TestTabChild2Fragment's tab indicator and view pager fields to the views with matching
 * ids in its inflated layout, and sets both fields back to null on unbind.
 */
package com.rennovio.yswapp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.rennovio.yswapp.R;

public class TestTabChild2Fragment_ViewBinding implements Unbinder {
  private TestTabChild2Fragment target;

  public TestTabChild2Fragment_ViewBinding(TestTabChild2Fragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, while the layout is being bound, instead
    // of later at first use.
    target.tabScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.tab_scroll_indicator_view, "field 'tabScrollIndicatorView'", ScrollIndicatorView.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestTabChild2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // silently running again.
    this.target = null;

    target.tabScrollIndicatorView = null;
    target.tabViewpager = null;
  }
}
