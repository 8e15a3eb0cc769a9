/*
 * Connects TestTabChild2SubFragment's bound fields and its add-course click handler to views in
 * the inflated layout, and undoes that on unbind. ButterKnife.bind in the fragment returns this
 * object as its Unbinder, and the fragment calls unbind from onDestroyView.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.XListView;

public class TestTabChild2SubFragment_ViewBinding implements Unbinder {
  private TestTabChild2SubFragment target;

  /**
   * Holds the add-course button so unbind can remove its click listener.
   */
  private View view2131296336;

  public TestTabChild2SubFragment_ViewBinding(final TestTabChild2SubFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type, and names the
    // field in the message.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_my_course, "field 'listview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_course, "field 'btnAddCourse' and method 'onViewClicked'");
    target.btnAddCourse = Utils.castView(view, R.id.btn_add_course, "field 'btnAddCourse'", Button.class);
    view2131296336 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    TestTabChild2SubFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's late network callbacks detect that its view is
    // gone.
    target.layoutContent = null;
    target.layoutNodata = null;
    target.listview = null;
    target.btnAddCourse = null;
    target.tvMsg = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
