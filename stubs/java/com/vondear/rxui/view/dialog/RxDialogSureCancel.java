// Stand-in for the RxUI library (no registry serves it): only what this app calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, a body and the buttons "取消" and "确定", which run their listeners and leave the dialog
 * open. The body is the content text, or a web page once getWebContentView() has been asked for.
 */
public class RxDialogSureCancel extends RxDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final WebView webContentView;
    private final TextView cancelView;
    private final TextView sureView;

    public RxDialogSureCancel(Context context) {
        super(context);
        titleView = newText(18, Color.BLACK);
        root.addView(titleView);
        contentView = newText(15, 0xff555555);
        root.addView(contentView);
        webContentView = new WebView(context);
        webContentView.setWebViewClient(new WebViewClient());
        webContentView.setVisibility(View.GONE);
        root.addView(webContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView = addButton(buttons, "取消");
        sureView = addButton(buttons, "确定");
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * The web page body: from now on it is shown in place of the content text.
     */
    public WebView getWebContentView() {
        contentView.setVisibility(View.GONE);
        webContentView.setVisibility(View.VISIBLE);
        return webContentView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getSureView() {
        return sureView;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }
}
