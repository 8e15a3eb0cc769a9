/*
 * Binds TrainTabChild2Dialog's title, content and three clickable views to the dialog's fields,
 * and sends clicks on btn_close, tv_close and btn_confirm to onViewClicked. The one-argument
 * constructor searches the window decor view, so binding must come after setContentView. Every
 * lookup throws if the id is absent or the view has the wrong type. unbind nulls the fields,
 * detaches the listeners through its own saved references, and throws if it is called a second
 * time.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class TrainTabChild2Dialog_ViewBinding implements Unbinder {
  private TrainTabChild2Dialog target;

  private View btnCloseView;
  private View tvCloseView;
  private View btnConfirmView;

  public TrainTabChild2Dialog_ViewBinding(TrainTabChild2Dialog target) {
    // The decor view is the root, so views set through setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  public TrainTabChild2Dialog_ViewBinding(final TrainTabChild2Dialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The same view fills btnClose and carries the listener, so its description names both the
    // field and the method for the error text.
    View btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(btnClose, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = btnClose;
    // The debouncing listener drops a repeat tap that comes before the previous click has been
    // handled, so a double tap does not call the listener twice.
    btnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tvClose = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(tvClose, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = tvClose;
    tvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View btnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(btnConfirm, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = btnConfirm;
    btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTabChild2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at once.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnClose = null;
    target.tvClose = null;
    target.btnConfirm = null;

    // The listeners hold target through the final constructor parameter, and removing them lets
    // the dialog be released.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
