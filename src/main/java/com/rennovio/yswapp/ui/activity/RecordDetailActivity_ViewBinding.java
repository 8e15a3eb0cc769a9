/*
 * Builds RecordDetailActivity's view fields from a root view when constructed, and undoes them in
 * unbind(). The one-argument constructor uses the window's decor view as that root, so it must run
 * after setContentView. Only the back button gets a listener, and its view is kept here so
 * unbind() can detach it. unbind() works once and throws on a second call.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds RecordDetailActivity's back button, answer sheet, WebView and its container, and routes
 * the back click to onViewClicked.
 */
public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Back-button view, held only so unbind() can remove its click listener.
   */
  private View view7f0900fe;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if iv_back is not in the layout. The same
    // view is then cast for the field and used for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_guid, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layoutWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // The first call nulls target, so a repeat unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.webView = null;
    target.layoutWebView = null;

    // Removing the listener drops the view's captured reference to target, whose fields were
    // already nulled above.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
