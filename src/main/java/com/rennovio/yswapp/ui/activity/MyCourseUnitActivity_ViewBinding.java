/*
 * Connects a MyCourseUnitActivity to its layout. The constructor finds six views under a root view
 * and writes them into the activity's fields. The back icon and the unit header frame get
 * debounced listeners that both call the activity's onViewClicked, which tells them apart by view
 * id. unbind must follow the constructor and run only once. It nulls the activity's fields, then
 * detaches the two listeners through the views kept here.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class MyCourseUnitActivity_ViewBinding implements Unbinder {
  private MyCourseUnitActivity target;

  /**
   * Kept here because unbind nulls the activity's fields before it removes the listeners.
   */
  private View viewIvBack;

  private View viewLayoutUnit;

  public MyCourseUnitActivity_ViewBinding(MyCourseUnitActivity target) {
    // Searches the activity window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseUnitActivity_ViewBinding(final MyCourseUnitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.layoutUnitIcon = Utils.findRequiredViewAsType(source, R.id.layout_unit_icon, "field 'layoutUnitIcon'", FrameLayout.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    // A click on this frame opens the unit popup in the activity, once that popup exists.
    view = Utils.findRequiredView(source, R.id.layout_unit, "field 'layoutUnit' and method 'onViewClicked'");
    target.layoutUnit = Utils.castView(view, R.id.layout_unit, "field 'layoutUnit'", FrameLayout.class);
    viewLayoutUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listUnit = Utils.findRequiredViewAsType(source, R.id.list_unit, "field 'listUnit'", ListView.class);
  }

  @Override
  public void unbind() {
    MyCourseUnitActivity target = this.target;
    // A second unbind is refused by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCourseName = null;
    target.layoutUnitIcon = null;
    target.tvUnitName = null;
    target.layoutUnit = null;
    target.listUnit = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutUnit.setOnClickListener(null);
    viewLayoutUnit = null;
  }
}
