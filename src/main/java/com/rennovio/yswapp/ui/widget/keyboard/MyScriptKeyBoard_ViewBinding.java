/*
 * Connects a MyScriptKeyBoard to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it into the keyboard's package-private fields and routes clicks on
 * tv_hide, tv_delete and tv_next to onViewClicked through debounced listeners. unbind reverses
 * this by nulling every bound field and removing the three click listeners, and it works only
 * once.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatec.atk.math.widget.MathWidget;
import com.rennovio.yswapp.R;

public class MyScriptKeyBoard_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private MyScriptKeyBoard target;

    /**
     * The clickable views are also kept here, so that unbind can still remove their listeners
     * after the target's fields have been nulled.
     */
    private View viewTvHide;

    private View viewTvDelete;

    private View viewTvNext;

    public MyScriptKeyBoard_ViewBinding(MyScriptKeyBoard target) {
        // The keyboard is the root into which its layout was inflated, so it acts as both the
        // target and the view that ids are searched under.
        this(target, target);
    }

    public MyScriptKeyBoard_ViewBinding(final MyScriptKeyBoard target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
        target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", ImageButton.class);
        viewTvHide = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
        // All three buttons share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageButton.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views get no click handler, so each is found and cast in a single call.
        target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", RelativeLayout.class);
        target.widget = Utils.findRequiredViewAsType(source, R.id.math_widget, "field 'widget'", MathWidget.class);
        target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    }

    @Override
    public void unbind() {
        MyScriptKeyBoard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        target.tvHide = null;
        target.tvDelete = null;
        target.tvNext = null;
        target.layoutTopbar = null;
        target.widget = null;
        target.tvCover = null;

        // Only the click listeners are removed here; the widget itself is not released by unbind.
        viewTvHide.setOnClickListener(null);
        viewTvHide = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
