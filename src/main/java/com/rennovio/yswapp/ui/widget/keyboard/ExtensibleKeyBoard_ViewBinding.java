/*
 * Looks up each view of the extensible keyboard inside a source view, casts it to its declared
 * class, stores it in the keyboard's field, and hooks most of them to one shared click handler;
 * unbind later undoes both. The constructor needs a source that already holds a layout with every
 * id, because each lookup is required and throws at once on a missing id or a wrong class. The
 * private View fields keep the clickable views so their listeners can still be removed after the
 * keyboard's own fields are cleared. The keyboard stays reachable through target until unbind sets
 * it to null.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds the keyboard_extensible views to ExtensibleKeyBoard fields. Every key, the fraction
 * switch and the two fraction values send their clicks to onViewClicked, which tells them apart
 * by id; the long press on delete is set in the keyboard's constructor.
 */
public class ExtensibleKeyBoard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is the only sign that unbind
   * already ran, and a second unbind call throws instead of clearing anything twice.
   */
  private ExtensibleKeyBoard target;

  /**
   * Each of these twenty View fields holds the same object as the matching typed field in target.
   * They are kept apart because unbind nulls the target fields before it removes listeners, so it
   * needs its own references to reach the views.
   */
  private View tvHideView;

  private View layoutFractionView;

  private View btnTwoDotView;

  private View tvTopValueView;

  private View tvBottomValueView;

  private View btnDeleteView;

  private View btnPercentView;

  private View btn7View;

  private View btn8View;

  private View btn9View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btnMinusView;

  private View btnDotView;

  private View btn0View;

  private View layoutSubmitView;

  /**
   * Uses the keyboard itself as the root for every id lookup, so its layout must already be
   * attached as children of the keyboard before this runs.
   */
  public ExtensibleKeyBoard_ViewBinding(ExtensibleKeyBoard target) {
    this(target, target);
  }

  /**
   * Fills target's fields in a fixed order. If any id is absent or of the wrong class, ButterKnife
   * throws an IllegalStateException that names the field from the description string. The fields
   * and listeners set before that point stay in place, and later fields stay null.
   */
  public ExtensibleKeyBoard_ViewBinding(final ExtensibleKeyBoard target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from the lookup to the cast, the
    // saved field and the listener.
    View view;
    // findRequiredView throws if tv_hide is absent, and castView then checks that the view really
    // is an ImageButton.
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
    tvHideView = view;
    // A DebouncingOnClickListener passes a click to doClick only while a flag shared by all such
    // listeners is set, and it re-enables that flag from a posted runnable. A second tap on any
    // bound key before that runnable runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the keys
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // layoutFraction is a RelativeLayout, yet it gets a click listener like a key, so taps
    // anywhere inside it that no child consumes reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_fraction, "field 'layoutFraction' and method 'onViewClicked'");
    target.layoutFraction = Utils.castView(view, R.id.layout_fraction, "field 'layoutFraction'", RelativeLayout.class);
    layoutFractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two_dot, "field 'btnTwoDot' and method 'onViewClicked'");
    target.btnTwoDot = Utils.castView(view, R.id.btn_two_dot, "field 'btnTwoDot'", Button.class);
    btnTwoDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar gets no listener and no saved View field, so unbind only nulls target's field
    // for it.
    target.layoutKeyboardTopbar = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_topbar, "field 'layoutKeyboardTopbar'", RelativeLayout.class);
    // The top and bottom value views are bound as Buttons, so the layout must declare them as
    // Button or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_top_value, "field 'tvTopValue' and method 'onViewClicked'");
    target.tvTopValue = Utils.castView(view, R.id.tv_top_value, "field 'tvTopValue'", Button.class);
    tvTopValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as topBrackets, layoutValue, divider and tvSubmit are looked up and
    // cast in one call, since no listener is attached to them.
    target.topBrackets = Utils.findRequiredViewAsType(source, R.id.top_brackets, "field 'topBrackets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_value, "field 'tvBottomValue' and method 'onViewClicked'");
    target.tvBottomValue = Utils.castView(view, R.id.tv_bottom_value, "field 'tvBottomValue'", Button.class);
    tvBottomValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutValue = Utils.findRequiredViewAsType(source, R.id.layout_value, "field 'layoutValue'", LinearLayout.class);
    // Only a click listener is attached here. Any other handling of delete is not set by this
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_percent, "field 'btnPercent' and method 'onViewClicked'");
    target.btnPercent = Utils.castView(view, R.id.btn_percent, "field 'btnPercent'", Button.class);
    btnPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Number keys are bound in the order 7, 8, 9, 4, 5, 6, 1, 2, 3, then minus, dot and 0. A
    // faulty layout reports the first bad key in that order.
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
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
    view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onViewClicked'");
    target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", Button.class);
    btnDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // divider is stored as a plain View with no cast, so any widget type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Submit is a LinearLayout container rather than a button, and it forwards its own clicks the
    // same way as the keys.
    view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onViewClicked'");
    target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up last, so a missing tv_submit throws only after every click listener above is
    // already attached.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Must be called at most once per binding. It clears target's fields first and then detaches the
   * twenty click listeners, so after it returns the keyboard's fields are null and taps on those
   * views do nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local so the shared field can be nulled first while the keyboard is still
    // reachable. The null check makes a repeat call fail fast instead of dereferencing null.
    ExtensibleKeyBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any keyboard code that touches these fields after unbind will meet null, so such code must
    // not run past this point.
    target.tvHide = null;
    target.layoutFraction = null;
    target.btnTwoDot = null;
    target.layoutKeyboardTopbar = null;
    target.tvTopValue = null;
    target.topBrackets = null;
    target.tvBottomValue = null;
    target.layoutValue = null;
    target.btnDelete = null;
    target.btnPercent = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btnMinus = null;
    target.btnDot = null;
    target.btn0 = null;
    target.divider = null;
    target.layoutSubmit = null;
    target.tvSubmit = null;

    // Setting the listener to null drops the anonymous listener that captured target, so the view
    // no longer keeps the keyboard reachable through it. The saved View is then nulled as well.
    tvHideView.setOnClickListener(null);
    tvHideView = null;
    layoutFractionView.setOnClickListener(null);
    layoutFractionView = null;
    btnTwoDotView.setOnClickListener(null);
    btnTwoDotView = null;
    tvTopValueView.setOnClickListener(null);
    tvTopValueView = null;
    tvBottomValueView.setOnClickListener(null);
    tvBottomValueView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnPercentView.setOnClickListener(null);
    btnPercentView = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;
    btnDotView.setOnClickListener(null);
    btnDotView = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
