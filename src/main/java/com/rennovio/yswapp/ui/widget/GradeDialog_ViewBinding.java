/*
 * Binds the grade dialog's cancel button and grid view to its fields, and forwards debounced
 * cancel clicks to its onViewClicked method. The one-argument constructor searches the dialog
 * window's decor view, so the layout must be set before binding. unbind clears both fields and the
 * listener, and it throws on a second call.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class GradeDialog_ViewBinding implements Unbinder {
  private GradeDialog target;

  private View btnCancelView;

  public GradeDialog_ViewBinding(com.rennovio.yswapp.ui.widget.GradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeDialog_ViewBinding(final com.rennovio.yswapp.ui.widget.GradeDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. If the id is absent,
    // findRequiredView throws with this description.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    GradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.gridView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
