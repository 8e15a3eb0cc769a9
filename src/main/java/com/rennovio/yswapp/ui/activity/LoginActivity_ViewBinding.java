/*
 * Seven views are bound to LoginActivity fields. The two inputs are only looked up and cast. Each
 * of the other five also gets its own debounced listener that forwards the clicked view to
 * onViewClicked, and is kept in a field here so unbind can detach it. unbind clears target first,
 * then nulls the activity's fields, then removes the five listeners. A second unbind throws.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds LoginActivity's inputs and buttons. Back, login, register, forgotten password and WeChat
 * login all route clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Together with the four fields below, these hold the clickable views: back, login, register,
   * forgotten password and WeChat login. unbind needs them after the activity's own fields are
   * gone.
   */
  private View view7f0900fe;

  private View view7f090052;

  private View view7f0901d8;

  private View view7f0901c6;

  private View view7f090110;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The views are looked up from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is not in the layout; the string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so the layout and the field type must
    // agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    // Every listener passes the clicked view through unchanged, so onViewClicked must switch on
    // its id to tell the five apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account and password inputs get no listener; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // The login button is a Button field, unlike the TextView and ImageView links around it, so
    // its layout entry must be a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is null after the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a failure below still leaves the binding without the
    // activity.
    this.target = null;

    // Activity fields are nulled first; the saved views below still allow the listeners to be
    // removed.
    target.ivBack = null;
    target.editAccount = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.ivWechatLogin = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // refers to the activity through it.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
  }
}
