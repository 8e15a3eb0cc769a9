/*
 * Finds the confirm button in CorrectionSuccessDialog's content, stores it in btnConfirm and sends
 * its clicks to onViewClicked through a debouncing listener. The one-argument constructor searches
 * the dialog window's decor view. unbind clears the field and the listener, and a second call
 * throws IllegalStateException.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class CorrectionSuccessDialog_ViewBinding implements Unbinder {
  private CorrectionSuccessDialog target;

  private View view2131296343;

  public CorrectionSuccessDialog_ViewBinding(CorrectionSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorrectionSuccessDialog_ViewBinding(final CorrectionSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_confirm, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CorrectionSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
