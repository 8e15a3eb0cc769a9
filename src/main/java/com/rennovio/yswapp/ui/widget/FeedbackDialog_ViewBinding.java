/*
 * Wires the feedback dialog's views to its fields and sends clicks on the cancel and submit
 * buttons to its onViewClicked method, then undoes all of it in unbind. The two-argument
 * constructor looks the views up under the given root view. The one-argument form uses the dialog
 * window's decor view, so the content view must already be set when it runs. The target and both
 * clicked views are kept here so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.rennovio.yswapp.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View btnCancelView;
  private View btnSubmitView;

  public FeedbackDialog_ViewBinding(com.rennovio.yswapp.ui.widget.FeedbackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDialog_ViewBinding(final com.rennovio.yswapp.ui.widget.FeedbackDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws with this description, so a
    // renamed or removed view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    // Both buttons share onViewClicked, which must tell them apart by view id. The debouncing
    // listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    // The submit button is looked up only for its click listener, and no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDialog target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.recyclerView = null;
    target.title = null;
    target.editFeedback = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
