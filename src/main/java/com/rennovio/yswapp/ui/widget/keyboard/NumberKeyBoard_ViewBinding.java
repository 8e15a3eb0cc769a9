/*
 * Connects a NumberKeyBoard to its inflated layout. The constructor looks up fourteen required
 * views by id, casts each into the keyboard's package-private field and gives every one of them a
 * debounced click listener that calls onViewClicked. tvSubmit is also bound but gets no listener
 * of its own, because its parent layout_submit receives the clicks. unbind nulls all fifteen
 * fields and removes the fourteen click listeners, and it may be called only once, since the
 * target reference it checks is cleared on the first call.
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

public class NumberKeyBoard_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind finds it null and throws IllegalStateException instead of
     * clearing again.
     */
    private NumberKeyBoard target;

    /**
     * Each clickable view is kept here as well as in the target, so unbind can remove its listener
     * after the target's fields are already null. The fields follow the same order in which the
     * constructor binds the views.
     */
    private View viewTvHide;

    private View viewBtn7;

    private View viewBtn8;

    private View viewBtn9;

    private View viewBtn4;

    private View viewBtn5;

    private View viewBtn6;

    private View viewBtn1;

    private View viewBtn2;

    private View viewBtn3;

    private View viewBtn0;

    private View viewBtnDot;

    private View viewBtnDelete;

    private View viewLayoutSubmit;

    public NumberKeyBoard_ViewBinding(NumberKeyBoard target) {
        // The keyboard is the root its layout was inflated into, so it serves as both the binding
        // target and the view under which ids are searched.
        this(target, target);
    }

    public NumberKeyBoard_ViewBinding(final NumberKeyBoard target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the inflated layout; the description
        // string names the field and handler in the error message.
        view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
        // castView checks the found view against the expected class and reports the field name if
        // the type does not match.
        target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
        viewTvHide = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest to
        // doClick. Every button here shares onViewClicked, whose switch tells keys apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The digit keys are bound row by row, 7-8-9, 4-5-6, 1-2-3, then 0. Each block repeats the
        // same find, cast, store and listen steps, with only the id, field and stored view
        // changing.
        view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
        target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
        viewBtn7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
        target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", Button.class);
        viewBtn8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
        target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", Button.class);
        viewBtn9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
        target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
        viewBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
        target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
        viewBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
        target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
        viewBtn6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
        viewBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
        viewBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
        target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
        viewBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
        target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", Button.class);
        viewBtn0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The dot key is wired exactly like the digits; the difference lies only in which branch
        // onViewClicked takes for its id.
        view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onViewClicked'");
        target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", Button.class);
        viewBtnDot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This binding sets only the click listener on btn_delete; the long-click listener comes
        // from the NumberKeyBoard constructor, which runs ButterKnife.bind before adding it.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The whole submit layout takes the click, so a tap anywhere on it, including on its
        // label, reaches the layout_submit case.
        view = Utils.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onViewClicked'");
        target.layoutSubmit = Utils.castView(view, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
        viewLayoutSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound only so the keyboard can show and read the submit label; it has no click handler.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        NumberKeyBoard target = this.target;
        // The first unbind clears target, so any repeat call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the keyboard is nulled, so any access to them after unbind throws
        // NullPointerException.
        target.tvHide = null;
        target.btn7 = null;
        target.btn8 = null;
        target.btn9 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn0 = null;
        target.btnDot = null;
        target.btnDelete = null;
        target.layoutSubmit = null;
        target.tvSubmit = null;

        // Only click listeners are removed; the long-click listener on btn_delete stays attached
        // to the view.
        viewTvHide.setOnClickListener(null);
        viewTvHide = null;
        viewBtn7.setOnClickListener(null);
        viewBtn7 = null;
        viewBtn8.setOnClickListener(null);
        viewBtn8 = null;
        viewBtn9.setOnClickListener(null);
        viewBtn9 = null;
        viewBtn4.setOnClickListener(null);
        viewBtn4 = null;
        viewBtn5.setOnClickListener(null);
        viewBtn5 = null;
        viewBtn6.setOnClickListener(null);
        viewBtn6 = null;
        viewBtn1.setOnClickListener(null);
        viewBtn1 = null;
        viewBtn2.setOnClickListener(null);
        viewBtn2 = null;
        viewBtn3.setOnClickListener(null);
        viewBtn3 = null;
        viewBtn0.setOnClickListener(null);
        viewBtn0 = null;
        viewBtnDot.setOnClickListener(null);
        viewBtnDot = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewLayoutSubmit.setOnClickListener(null);
        viewLayoutSubmit = null;
    }
}
