/*
 * Attaches debounced click listeners to the analysis and next buttons of the game-success dialog,
 * and both route to its onViewClicked method; unbind removes them. No view is written into a
 * dialog field. The views are held here only so that unbind can clear their listeners.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class GameSuccessDialog_ViewBinding implements Unbinder {
  private GameSuccessDialog target;

  private View btnAnalysisView;
  private View btnNextView;

  public GameSuccessDialog_ViewBinding(com.rennovio.yswapp.ui.widget.GameSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameSuccessDialog_ViewBinding(final com.rennovio.yswapp.ui.widget.GameSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so a layout that drops the
    // button fails when the dialog binds.
    view = Utils.findRequiredView(source, R.id.btn_analysis, "method 'onViewClicked'");
    btnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnAnalysisView.setOnClickListener(null);
    btnAnalysisView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
