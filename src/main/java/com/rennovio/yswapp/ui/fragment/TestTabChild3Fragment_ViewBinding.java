/*
 * Looks up TestTabChild3Fragment's indicator and pager fields in the inflated layout and clears
 * them again on unbind. The fragment gets this object from ButterKnife.bind and unbinds it in
 * onDestroyView.
 */
package com.rennovio.yswapp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.rennovio.yswapp.R;

public class TestTabChild3Fragment_ViewBinding implements Unbinder {
  private TestTabChild3Fragment target;

  public TestTabChild3Fragment_ViewBinding(TestTabChild3Fragment target, View source) {
    this.target = target;

    target.tabScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.tab_scroll_indicator_view, "field 'tabScrollIndicatorView'", ScrollIndicatorView.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestTabChild3Fragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabScrollIndicatorView = null;
    // The grade-list callback checks for this null to skip updating a destroyed view.
    target.tabViewpager = null;
  }
}
