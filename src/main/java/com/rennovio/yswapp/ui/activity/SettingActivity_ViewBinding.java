/*
 * Connects SettingActivity's view fields to views found by id in a layout and sends clicks on the
 * listed rows to its onViewClicked. The constructor looks up each required view, casts it where a
 * typed field exists, and keeps a reference to each clickable view so its listener can be removed
 * later. unbind reverses the work, clearing the activity's fields and detaching every listener,
 * and can run only once.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these fields holds a view that received a click listener, kept only so unbind can
   * detach it again.
   */
  private View view2131296510;

  private View view2131296555;

  private View view2131296594;

  private View view2131296604;

  private View view2131296613;

  private View view2131296543;

  private View view2131296354;

  private View view2131296563;

  private View view2131296587;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run
   * before this binding is created.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups use findRequiredView, which throws when an id is missing from the layout, so a renamed
   * or removed view fails here at bind time rather than later as a null field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.view_notify = Utils.findRequiredView(source, R.id.view_notify, "field 'view_notify'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws with the given
    // description if it does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296510 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // activity's shared handler, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvSwitchType = Utils.findRequiredViewAsType(source, R.id.tv_switch_type, "field 'tvSwitchType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_switch_type, "field 'layoutSwitchType' and method 'onViewClicked'");
    target.layoutSwitchType = Utils.castView(view, R.id.layout_switch_type, "field 'layoutSwitchType'", RelativeLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset_password, "field 'layoutResetPassword' and method 'onViewClicked'");
    target.layoutResetPassword = Utils.castView(view, R.id.layout_reset_password, "field 'layoutResetPassword'", RelativeLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClearData = Utils.findRequiredViewAsType(source, R.id.tv_clear_data, "field 'tvClearData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear_data, "field 'layoutClearData' and method 'onViewClicked'");
    target.layoutClearData = Utils.castView(view, R.id.layout_clear_data, "field 'layoutClearData'", RelativeLayout.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onViewClicked'");
    target.layoutVersion = Utils.castView(view, R.id.layout_version, "field 'layoutVersion'", RelativeLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", RelativeLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFontSizeName = Utils.findRequiredViewAsType(source, R.id.tv_fontSize_name, "field 'tvFontSizeName'", TextView.class);
    // The font-size and private-terms rows have no matching field, so only their click listeners
    // are stored.
    view = Utils.findRequiredView(source, R.id.layout_fontSize, "method 'onViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_private, "method 'onViewClicked'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_notify = null;
    target.ivBack = null;
    target.tvActivityName = null;
    target.tvSwitchType = null;
    target.layoutSwitchType = null;
    target.layoutResetPassword = null;
    target.tvClearData = null;
    target.layoutClearData = null;
    target.tvVersion = null;
    target.layoutVersion = null;
    target.layoutAbout = null;
    target.btnLogout = null;
    target.tvFontSizeName = null;

    // Removing each listener drops the inner-class reference to target that the view would
    // otherwise keep holding.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
