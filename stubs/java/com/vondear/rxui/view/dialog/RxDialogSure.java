// Stand-in for the RxUI library (no registry serves it): only what this app calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Logo, title, content and one "确定" button. The button runs the sure listener and leaves the
 * dialog open; the listener closes it.
 */
public class RxDialogSure extends RxDialog {

    private final ImageView logoView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        logoView = new ImageView(context);
        logoView.setImageResource(context.getApplicationInfo().icon);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(logoView, logoParams);
        titleView = newText(18, Color.BLACK);
        root.addView(titleView);
        contentView = newText(15, 0xff555555);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sureView = addButton(buttons, "确定");
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }
}
