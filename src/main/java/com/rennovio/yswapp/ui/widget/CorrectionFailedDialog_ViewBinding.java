/*
 * Binds the cancel and continue buttons of CorrectionFailedDialog by id, casting each to Button,
 * and routes both to onViewClicked, which tells them apart by id. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are dropped. unbind nulls the dialog's fields,
 * detaches both listeners and throws if it is called again.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class CorrectionFailedDialog_ViewBinding implements Unbinder {
  private CorrectionFailedDialog target;

  /**
   * Both buttons are kept in fields so that unbind can detach their listeners.
   */
  private View view2131296341;

  private View view2131296344;

  public CorrectionFailedDialog_ViewBinding(CorrectionFailedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorrectionFailedDialog_ViewBinding(final CorrectionFailedDialog target, View source) {
    this.target = target;

    // view is reused for each lookup; each button is stored in its own field before the variable
    // is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CorrectionFailedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnContinue = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
