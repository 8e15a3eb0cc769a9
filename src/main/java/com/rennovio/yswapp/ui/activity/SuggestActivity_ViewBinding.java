/*
 * Looks up SuggestActivity's views on the given root, failing on any missing id. It gives iv_back
 * and btn_submit debounced listeners that both call onViewClicked. Each listener view is held in
 * its own field so unbind() can detach it. The submit button has no field on the activity.
 * unbind() works once: it nulls the fields, then clears the listeners.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds SuggestActivity's tag grid and text box, and routes back and submit clicks to
 * onViewClicked.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View view7f0900fe;

  /**
   * Submit-button view, held only so unbind() can clear its listener.
   */
  private View view7f090058;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView field is looked up under the gridView id, and a view of another type fails
    // the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'recyclerView'", RecyclerView.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    // The description names only the method because btn_submit has no target field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    // The first call nulls target, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.editFeedback = null;

    // Clearing both listeners removes the views' captured references to target.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
