/*
 * Connects ComparisonKeyBoard's annotated fields and its click handler to the views of its
 * inflated layout, and undoes those links in unbind. Five clickable views are each looked up once,
 * cast to their field type, kept, and given a debouncing listener that forwards to onViewClicked.
 * tv_submit is bound as a field only. unbind clears every field and listener and can run only once
 * per binding.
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

public class ComparisonKeyBoard_ViewBinding implements Unbinder {
  private ComparisonKeyBoard target;

  /**
   * The clickable views are kept only so unbind can detach their listeners after clearing the
   * fields.
   */
  private View tvHideView;
  private View btnBigerView;
  private View btnEqualView;
  private View btnSmallerView;
  private View layoutSubmitView;

  public ComparisonKeyBoard_ViewBinding(ComparisonKeyBoard target) {
    // The keyboard is itself the search root, because its layout was inflated into it as children.
    this(target, target);
  }

  public ComparisonKeyBoard_ViewBinding(final ComparisonKeyBoard target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field and method if the id is missing or has the
    // wrong type. The clicked view is passed on, so onViewClicked chooses its case by view id.
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
    tvHideView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_equal, "field 'btnEqual' and method 'onViewClicked'");
    target.btnEqual = Utils.castView(view, R.id.btn_equal, "field 'btnEqual'", Button.class);
    btnEqualView = view;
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
    view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onViewClicked'");
    target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit is only a label for setNextBtnStat, so it gets no click listener.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ComparisonKeyBoard target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHide = null;
    target.btnBiger = null;
    target.btnEqual = null;
    target.btnSmaller = null;
    target.layoutSubmit = null;
    target.tvSubmit = null;

    // Listeners are removed as well as the fields, so clicks on the views no longer reach the
    // keyboard after unbind.
    tvHideView.setOnClickListener(null);
    tvHideView = null;
    btnBigerView.setOnClickListener(null);
    btnBigerView = null;
    btnEqualView.setOnClickListener(null);
    btnEqualView = null;
    btnSmallerView.setOnClickListener(null);
    btnSmallerView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
