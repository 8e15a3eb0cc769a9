/*
 * Binds AnalysisActivity's views from a root view and sends clicks on the back icon, the record
 * button and the redo button to its onViewClicked. The constructor looks up each view by id and
 * casts it into the activity's field. For the three clickable views it also keeps a private
 * reference so that unbind can detach the listener later. unbind works only once, and a second
 * call throws.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  /**
   * Holds the back-icon view only so unbind can clear its click listener; the next two fields do
   * the same for the record and redo buttons.
   */
  private View view2131296510;

  private View view2131296361;

  private View view2131296362;

  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity's
    // window can be found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and this description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296510 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked,
    // which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout and web view are bound only as fields, with no listener, so no reference is kept
    // for unbind.
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layoutWebView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btn_redo, "field 'btnRedo'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisActivity target = this.target;
    // Nulling target first makes this the one-time guard, because a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.layoutWebView = null;
    target.webView = null;
    target.btnRecord = null;
    target.btnRedo = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
