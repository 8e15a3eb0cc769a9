/*
 * Looks up SwitchTypeActivity's views by id in a source view, casts each to its declared type and
 * stores it on the activity. The four clickable views are also kept in this binding's own fields
 * so their listeners can be removed later. Every lookup is required and throws when the id is
 * missing, so binding must happen after the activity's layout is set. After unbind() the
 * activity's fields are null, and a second unbind() throws.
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

/**
 * ButterKnife binding for SwitchTypeActivity. iv_back, both option rows and tv_save all route
 * clicks to onViewClicked, and unbind() detaches them.
 */
public class SwitchTypeActivity_ViewBinding implements Unbinder {
  private SwitchTypeActivity target;

  private View view2131296510;

  private View view2131296600;

  private View view2131296547;

  private View view2131296907;

  /**
   * The window's decor view is the source, so the lookups cover the whole activity layout; call
   * this only after setContentView.
   */
  public SwitchTypeActivity_ViewBinding(SwitchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchTypeActivity_ViewBinding(final SwitchTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the layout has no such id, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296510 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAutoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_auto_switch, "field 'tvAutoSwitch'", TextView.class);
    target.imageSelectedAutoSwitch = Utils.findRequiredViewAsType(source, R.id.image_selected_auto_switch, "field 'imageSelectedAutoSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_auto_switch, "field 'layoutAutoSwitch' and method 'onViewClicked'");
    target.layoutAutoSwitch = Utils.castView(view, R.id.layout_auto_switch, "field 'layoutAutoSwitch'", LinearLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_show_analysis, "field 'tvShowAnalysis'", TextView.class);
    target.imageSelectedShowAnalysis = Utils.findRequiredViewAsType(source, R.id.image_selected_show_analysis, "field 'imageSelectedShowAnalysis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_show_analysis, "field 'layoutShowAnalysis' and method 'onViewClicked'");
    target.layoutShowAnalysis = Utils.castView(view, R.id.layout_show_analysis, "field 'layoutShowAnalysis'", LinearLayout.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save has no field on the activity, so only its view is kept here, for unbind() to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchTypeActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at this check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAutoSwitch = null;
    target.imageSelectedAutoSwitch = null;
    target.layoutAutoSwitch = null;
    target.tvShowAnalysis = null;
    target.imageSelectedShowAnalysis = null;
    target.layoutShowAnalysis = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // and this binding reachable.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
