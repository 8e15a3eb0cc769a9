/*
 * Connects VIPActivity to its layout. It looks up the back button, both lists, the pay button and
 * the banner, stores them in the activity's fields, and routes clicks on the back and pay buttons
 * to onViewClicked. The two clickable views are also kept in fields here so that unbind can remove
 * their listeners.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MeasureListView;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View view7f0900fe;

  private View view7f090066;

  public VIPActivity_ViewBinding(VIPActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    // The debouncing listener ignores further clicks until the previous click's re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listVipType = Utils.findRequiredViewAsType(source, R.id.list_vip_type, "field 'listVipType'", MeasureListView.class);
    target.listPayType = Utils.findRequiredViewAsType(source, R.id.list_pay_type, "field 'listPayType'", MeasureListView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.listVipType = null;
    target.listPayType = null;
    target.btnPay = null;
    target.vipBanner = null;

    // Removing the listeners stops these views from keeping references to the activity after
    // unbind.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
