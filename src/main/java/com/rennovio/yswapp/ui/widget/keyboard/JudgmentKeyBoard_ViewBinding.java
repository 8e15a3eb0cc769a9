/*
 * Looks up the judgment keyboard's hide, right, wrong and submit views in a source view, stores
 * them in the keyboard's fields, and routes their clicks to onViewClicked through debouncing
 * listeners; unbind reverses this. tvSubmit is only looked up and gets no listener. Every lookup
 * is required, so a layout lacking any of the five ids stops the constructor with an exception.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds the keyboard_judgment views: hide, the two marks and submit send their clicks to
 * onViewClicked; tvSubmit holds the text set by setNextBtnStat.
 */
public class JudgmentKeyBoard_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and a second unbind then throws.
   */
  private JudgmentKeyBoard target;

  /**
   * These four saved views let unbind clear each listener after target's fields are already null.
   */
  private View tvHideView;

  private View btnRightView;

  private View btnWrongView;

  private View layoutSubmitView;

  /**
   * Uses the keyboard as its own root, which matches JudgmentKeyBoard's constructor: it inflates
   * keyboard_judgment into itself and then calls ButterKnife.bind(this).
   */
  public JudgmentKeyBoard_ViewBinding(JudgmentKeyBoard target) {
    this(target, target);
  }

  public JudgmentKeyBoard_ViewBinding(final JudgmentKeyBoard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
    tvHideView = view;
    // The debouncing listener drops a tap that arrives before its posted re-enable runs, so a fast
    // double tap on right or wrong reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wrong, "field 'btnWrong' and method 'onViewClicked'");
    target.btnWrong = Utils.castView(view, R.id.btn_wrong, "field 'btnWrong'", Button.class);
    btnWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onViewClicked'");
    target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display only, with no listener, so unbind just nulls this field.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Nulls the five fields first, then detaches the four listeners that captured target.
   */
  @Override
  public void unbind() {
    JudgmentKeyBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHide = null;
    target.btnRight = null;
    target.btnWrong = null;
    target.layoutSubmit = null;
    target.tvSubmit = null;

    tvHideView.setOnClickListener(null);
    tvHideView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnWrongView.setOnClickListener(null);
    btnWrongView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
