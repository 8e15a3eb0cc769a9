/*
 * Finds the symbol keyboard's views in a source view, casts each one to its declared class, stores
 * it in the keyboard's field, and attaches a debouncing click listener to the twelve clickable
 * ones so every tap reaches onViewClicked. tvSubmit is looked up without a listener. A missing id
 * or a wrong class throws during construction, and the fields set before that point stay set.
 * unbind reverses the work once: fields first, then listeners.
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
 * Binds the keyboard_symbol views: every key, delete, hide and submit send their clicks to
 * onViewClicked; tvSubmit holds the text set by setNextBtnStat.
 */
public class SymbolKeyBoard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are cleared, and
   * unbind throws if it is called again.
   */
  private SymbolKeyBoard target;

  /**
   * These twelve saved views mirror target's clickable fields. They exist so unbind can detach the
   * listeners after those fields are nulled.
   */
  private View tvHideView;

  private View btnAddView;

  private View btnMinusView;

  private View btnMultiplyView;

  private View btnDivideView;

  private View btnBigerView;

  private View btnSmallerView;

  private View btnEqualView;

  private View btnLeftBracketView;

  private View btnRightBracketView;

  private View btnDeleteView;

  private View layoutSubmitView;

  /**
   * Uses the keyboard as its own lookup root, which matches SymbolKeyBoard's constructor: it
   * inflates keyboard_symbol into itself before binding.
   */
  public SymbolKeyBoard_ViewBinding(SymbolKeyBoard target) {
    this(target, target);
  }

  /**
   * Lookups follow a fixed order, so on a faulty layout the exception names the first missing or
   * mistyped field in that order.
   */
  public SymbolKeyBoard_ViewBinding(final SymbolKeyBoard target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message, when the view is absent or is
    // not an ImageButton.
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
    tvHideView = view;
    // All these listeners share one debouncing flag, so two quick taps, even on different keys,
    // can produce a single onViewClicked call until the posted re-enable runs.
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
    view = Utils.findRequiredView(source, R.id.btn_biger, "field 'btnBiger' and method 'onViewClicked'");
    target.btnBiger = Utils.castView(view, R.id.btn_biger, "field 'btnBiger'", Button.class);
    btnBigerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smaller, "field 'btnSmaller' and method 'onViewClicked'");
    target.btnSmaller = Utils.castView(view, R.id.btn_smaller, "field 'btnSmaller'", Button.class);
    btnSmallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_equal, "field 'btnEqual' and method 'onViewClicked'");
    target.btnEqual = Utils.castView(view, R.id.btn_equal, "field 'btnEqual'", Button.class);
    btnEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both bracket keys are bound like any other key. They are told apart only by id inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_left_bracket, "field 'btnLeftBracket' and method 'onViewClicked'");
    target.btnLeftBracket = Utils.castView(view, R.id.btn_left_bracket, "field 'btnLeftBracket'", Button.class);
    btnLeftBracketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_bracket, "field 'btnRightBracket' and method 'onViewClicked'");
    target.btnRightBracket = Utils.castView(view, R.id.btn_right_bracket, "field 'btnRightBracket'", Button.class);
    btnRightBracketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delete is cast to ImageButton to match the declared field type, so a layout that gives this
    // id to a plain Button fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    btnDeleteView = view;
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
    // A display-only label bound without a listener, so unbind only nulls the field.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Runs once per binding. It nulls all thirteen fields and then detaches the twelve listeners
   * that captured target.
   */
  @Override
  public void unbind() {
    // A local copy lets the method null the shared field first and still reach the keyboard.
    SymbolKeyBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHide = null;
    target.btnAdd = null;
    target.btnMinus = null;
    target.btnMultiply = null;
    target.btnDivide = null;
    target.btnBiger = null;
    target.btnSmaller = null;
    target.btnEqual = null;
    target.btnLeftBracket = null;
    target.btnRightBracket = null;
    target.btnDelete = null;
    target.layoutSubmit = null;
    target.tvSubmit = null;

    // Removing each listener releases the anonymous object that held target. The saved View is
    // then nulled, so the binding holds no views.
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
    btnBigerView.setOnClickListener(null);
    btnBigerView = null;
    btnSmallerView.setOnClickListener(null);
    btnSmallerView = null;
    btnEqualView.setOnClickListener(null);
    btnEqualView = null;
    btnLeftBracketView.setOnClickListener(null);
    btnLeftBracketView = null;
    btnRightBracketView.setOnClickListener(null);
    btnRightBracketView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
