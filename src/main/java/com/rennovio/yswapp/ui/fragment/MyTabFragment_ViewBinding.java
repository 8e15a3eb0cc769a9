/*
 * Connects MyTabFragment to its inflated layout. The constructor, which ButterKnife.bind invokes,
 * looks up each required view by id, stores it in the fragment's fields, and attaches debounced
 * click listeners that all forward to onViewClicked. Views that get a listener are also kept in
 * this object's own fields, so unbind can later detach the listeners. unbind nulls the fragment's
 * view fields and removes every listener, and it may be called only once.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class MyTabFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; null marks the bindings as cleared.
   */
  private MyTabFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners. The two chart rows
   * have no matching field in the fragment and are held only here.
   */
  private View viewLayoutMyBalance;

  private View viewLayoutUserInfo;

  private View viewLayoutBindPhone;

  private View viewLayoutBindWechat;

  private View viewLayoutSuggest;

  private View viewLayoutSetting;

  private View viewBtnBeVip;

  private View viewLayoutWeekChart;

  private View viewLayoutMonthChart;

  public MyTabFragment_ViewBinding(final MyTabFragment target, View source) {
    this.target = target;

    // Reused for each clickable view across the lookup, the cast and the listener setup.
    View view;
    // Each findRequiredView throws IllegalStateException, naming the field, when the id is absent
    // from the layout, so a layout missing any of these ids fails at bind time rather than later.
    target.view_notify = Utils.findRequiredView(source, R.id.view_notify, "field 'view_notify'");
    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_balance, "field 'layoutMyBalance' and method 'onViewClicked'");
    // castView checks the found view against the declared widget type and throws if it differs,
    // for example if layout_user_info were not a RelativeLayout.
    target.layoutMyBalance = Utils.castView(view, R.id.layout_my_balance, "field 'layoutMyBalance'", LinearLayout.class);
    viewLayoutMyBalance = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // reset, so a rapid double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onViewClicked'");
    target.layoutUserInfo = Utils.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'", RelativeLayout.class);
    viewLayoutUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_phone, "field 'layoutBindPhone' and method 'onViewClicked'");
    target.layoutBindPhone = Utils.castView(view, R.id.layout_bind_phone, "field 'layoutBindPhone'", LinearLayout.class);
    viewLayoutBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_wechat, "field 'layoutBindWechat' and method 'onViewClicked'");
    target.layoutBindWechat = Utils.castView(view, R.id.layout_bind_wechat, "field 'layoutBindWechat'", LinearLayout.class);
    viewLayoutBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_suggest, "field 'layoutSuggest' and method 'onViewClicked'");
    target.layoutSuggest = Utils.castView(view, R.id.layout_suggest, "field 'layoutSuggest'", LinearLayout.class);
    viewLayoutSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onViewClicked'");
    target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.imageBindPhone = Utils.findRequiredViewAsType(source, R.id.image_bind_phone, "field 'imageBindPhone'", ImageView.class);
    target.tvWechatNickname = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'tvWechatNickname'", TextView.class);
    target.imageBindWechat = Utils.findRequiredViewAsType(source, R.id.image_bind_wechat, "field 'imageBindWechat'", ImageView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_be_vip, "field 'btnBeVip' and method 'onViewClicked'");
    target.btnBeVip = Utils.castView(view, R.id.btn_be_vip, "field 'btnBeVip'", Button.class);
    viewBtnBeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    // The week and month chart rows are bound only for clicks; onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.layout_week_chart, "method 'onViewClicked'");
    viewLayoutWeekChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_month_chart, "method 'onViewClicked'");
    viewLayoutMonthChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTabFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's async callbacks detect a destroyed view through
    // null checks.
    target.view_notify = null;
    target.myIcon = null;
    target.tvName = null;
    target.layoutMyBalance = null;
    target.layoutUserInfo = null;
    target.layoutBindPhone = null;
    target.layoutBindWechat = null;
    target.layoutSuggest = null;
    target.layoutSetting = null;
    target.tvPhoneNumber = null;
    target.imageBindPhone = null;
    target.tvWechatNickname = null;
    target.imageBindWechat = null;
    target.imageVip = null;
    target.tvVipStatus = null;
    target.btnBeVip = null;
    target.tvSetting = null;
    target.layoutVip = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // click handlers.
    viewLayoutMyBalance.setOnClickListener(null);
    viewLayoutMyBalance = null;
    viewLayoutUserInfo.setOnClickListener(null);
    viewLayoutUserInfo = null;
    viewLayoutBindPhone.setOnClickListener(null);
    viewLayoutBindPhone = null;
    viewLayoutBindWechat.setOnClickListener(null);
    viewLayoutBindWechat = null;
    viewLayoutSuggest.setOnClickListener(null);
    viewLayoutSuggest = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewBtnBeVip.setOnClickListener(null);
    viewBtnBeVip = null;
    viewLayoutWeekChart.setOnClickListener(null);
    viewLayoutWeekChart = null;
    viewLayoutMonthChart.setOnClickListener(null);
    viewLayoutMonthChart = null;
  }
}
