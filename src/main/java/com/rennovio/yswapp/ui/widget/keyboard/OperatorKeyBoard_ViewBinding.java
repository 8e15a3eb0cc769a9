/*
 * Binds the operator keyboard's hide, add, minus, multiply, divide and submit views to fields of
 * the target and sends their clicks, debounced, to its onViewClicked. tvSubmit is looked up
 * without a listener. The target must already hold a layout with all seven ids, because each
 * lookup throws if an id is absent or has the wrong class. unbind clears the target's fields and
 * then the six click listeners, and it may run only once.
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
 * Binds the keyboard_operator views: the four operators, hide and submit send their clicks to
 * onViewClicked; tvSubmit holds the text set by setNextBtnStat.
 */
public class OperatorKeyBoard_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. While it is set, the binding keeps the keyboard reachable.
   */
  private OperatorKeyBoard target;

  /**
   * Six saved views, one per listener, so unbind can remove each listener even though the matching
   * target field is nulled first.
   */
  private View tvHideView;

  private View btnAddView;

  private View btnMinusView;

  private View btnMultiplyView;

  private View btnDivideView;

  private View layoutSubmitView;

  /**
   * Searches from the keyboard itself, so the keyboard must have inflated its layout as children
   * before binding.
   */
  public OperatorKeyBoard_ViewBinding(OperatorKeyBoard target) {
    this(target, target);
  }

  /**
   * target is final because each anonymous listener captures it to call onViewClicked. A failure
   * partway through leaves earlier fields set and their listeners attached.
   */
  public OperatorKeyBoard_ViewBinding(final OperatorKeyBoard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
    tvHideView = view;
    // Each listener hands the clicked view to onViewClicked, which can tell the keys apart only by
    // id. DebouncingOnClickListener ignores a tap that comes before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
    target.btnMinus = Utils.castView(view, R.id.btn_minus, "field 'btnMinus'", Button.class);
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_multiply, "field 'btnMultiply' and method 'onViewClicked'");
    target.btnMultiply = Utils.castView(view, R.id.btn_multiply, "field 'btnMultiply'", Button.class);
    btnMultiplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_divide, "field 'btnDivide' and method 'onViewClicked'");
    target.btnDivide = Utils.castView(view, R.id.btn_divide, "field 'btnDivide'", Button.class);
    btnDivideView = view;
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
    // No listener is attached, so there is no saved View field for it.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * The null check stops a second call. Target's fields are cleared first, then the listeners.
   */
  @Override
  public void unbind() {
    OperatorKeyBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHide = null;
    target.btnAdd = null;
    target.btnMinus = null;
    target.btnMultiply = null;
    target.btnDivide = null;
    target.layoutSubmit = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous objects that hold target, so these views no
    // longer lead back to the keyboard.
    tvHideView.setOnClickListener(null);
    tvHideView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnMultiplyView.setOnClickListener(null);
    btnMultiplyView = null;
    btnDivideView.setOnClickListener(null);
    btnDivideView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
