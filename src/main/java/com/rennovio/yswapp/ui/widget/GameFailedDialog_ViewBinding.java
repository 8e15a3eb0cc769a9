/*
 * Attaches debounced click listeners to the close and restart buttons of the game-failed dialog,
 * and both forward to its onViewClicked method; unbind detaches them again. Neither view is stored
 * in a dialog field. The two views are kept here only so that unbind can remove their listeners.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class GameFailedDialog_ViewBinding implements Unbinder {
  private GameFailedDialog target;

  private View btnCloseView;
  private View btnRestartView;

  public GameFailedDialog_ViewBinding(com.rennovio.yswapp.ui.widget.GameFailedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameFailedDialog_ViewBinding(final com.rennovio.yswapp.ui.widget.GameFailedDialog target, View source) {
    this.target = target;

    View view;
    // Looking up a missing id throws with the given description, so a layout mismatch shows up as
    // soon as the dialog binds.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onViewClicked'");
    btnRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRestartView.setOnClickListener(null);
    btnRestartView = null;
  }
}
