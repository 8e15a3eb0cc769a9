/*
 * Looks up ten TestingActivity views on the given root and assigns them to fields, failing on any
 * missing id. The submit, write and feedback views are both fields and click sources. The back
 * view is a click source only. All four debounced listeners forward to onViewClicked. Each click
 * view is kept in its own field so unbind() can detach it. unbind() nulls the ten fields, then
 * clears the four listeners, and throws if run again.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds the activity_testing views to TestingActivity fields and routes clicks on back, submit,
 * write and feedback to onViewClicked.
 */
public class TestingActivity_ViewBinding implements Unbinder {
  private TestingActivity target;

  /**
   * Held only so unbind() can remove the submit listener.
   */
  private View btnSubmitView;

  private View ivWriteView;

  private View ivMsgView;

  private View ivBackView;

  /**
   * The decor view is used as the root, so this constructor must run after setContentView.
   */
  public TestingActivity_ViewBinding(TestingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestingActivity_ViewBinding(final TestingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the listener. The description names both uses, so
    // a missing id is reported for each.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
    target.ivWrite = Utils.castView(view, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    ivWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layoutKeyboard'", FrameLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    // The lowercase ids webview and layout_webview are looked up here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The WebView container binds as a RelativeLayout, so a container of another type fails the
    // cast.
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'layoutWebView'", RelativeLayout.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Back has no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestingActivity target = this.target;
    // The first call nulls target, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.ivWrite = null;
    target.ivMsg = null;
    target.layoutKeyboard = null;
    target.edit = null;
    target.tvDeadline = null;
    target.webView = null;
    target.layoutWebView = null;
    target.tvCurrent = null;
    target.tvTotal = null;

    // Clearing the listeners removes each view's captured reference to target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivWriteView.setOnClickListener(null);
    ivWriteView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
