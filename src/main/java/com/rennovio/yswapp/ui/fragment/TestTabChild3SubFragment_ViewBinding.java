/*
 * Finds the five views TestTabChild3SubFragment uses by id in its inflated layout and assigns them
 * to its fields. Clicks on btn_add_course reach onViewClicked through a DebouncingOnClickListener.
 * unbind reverses this by nulling the fields and removing that listener.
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

public class TestTabChild3SubFragment_ViewBinding implements Unbinder {
  private TestTabChild3SubFragment target;

  private View btnAddCourseView;

  public TestTabChild3SubFragment_ViewBinding(final TestTabChild3SubFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_my_course, "field 'listview'", XListView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_course, "field 'btnAddCourse' and method 'onViewClicked'");
    target.btnAddCourse = Utils.castView(view, R.id.btn_add_course, "field 'btnAddCourse'", Button.class);
    // Kept so that unbind can remove the click listener after the field has been cleared.
    btnAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestTabChild3SubFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.layoutNodata = null;
    target.listview = null;
    target.tvMsg = null;
    target.btnAddCourse = null;

    btnAddCourseView.setOnClickListener(null);
    btnAddCourseView = null;
  }
}
