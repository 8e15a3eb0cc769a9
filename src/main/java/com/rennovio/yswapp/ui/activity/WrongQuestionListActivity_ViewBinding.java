/*
 * Fills WrongQuestionListActivity's back button, course name text, WebView and its container frame
 * from the given root view. Back-button clicks are routed to onViewClicked. unbind nulls those
 * four fields and removes the back listener, and a second call throws because target is already
 * cleared.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class WrongQuestionListActivity_ViewBinding implements Unbinder {
  private WrongQuestionListActivity target;

  private View view7f0900fe;

  public WrongQuestionListActivity_ViewBinding(WrongQuestionListActivity target) {
    // A decor-view root means this must run after setContentView, which onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public WrongQuestionListActivity_ViewBinding(final WrongQuestionListActivity target, View source
      ) {
    this.target = target;

    View view;
    // Each of these lookups throws if its id is missing, naming the field in the message.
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
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layoutWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WrongQuestionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCourseName = null;
    target.webView = null;
    target.layoutWebView = null;

    // Dropping the listener stops the back view from keeping a reference to the activity after
    // unbind.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
