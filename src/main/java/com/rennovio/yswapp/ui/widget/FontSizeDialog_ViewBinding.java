/*
 * Binds the font size dialog's cancel button and list view to its fields, and sends debounced
 * cancel-button clicks to its onViewClicked method. The lookups run under the given root view or,
 * from the one-argument constructor, under the dialog window's decor view. unbind clears both
 * fields and the listener, and it throws if called a second time.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class FontSizeDialog_ViewBinding implements Unbinder {
  private FontSizeDialog target;

  private View btnCancelView;

  public FontSizeDialog_ViewBinding(com.rennovio.yswapp.ui.widget.FontSizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeDialog_ViewBinding(final com.rennovio.yswapp.ui.widget.FontSizeDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because one view serves both. A missing
    // id makes findRequiredView throw with this text.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    FontSizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.listview = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
