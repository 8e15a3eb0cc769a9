/*
 * Shows a web page passed in the launching intent. The intent_type extra picks the title, and the
 * url extra is loaded into a WebView with JavaScript enabled. A loading indicator stays up until
 * the page reports full progress, and the back button closes the screen.
 */
package com.rennovio.yswapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.webView)
    WebView webView;
    private String url;
    private String intent_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        showLoading();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        intent_type = getIntent().getStringExtra("intent_type");
        // An unknown or missing intent_type leaves the title as the layout set it.
        if ("introduce".equals(intent_type)) {
            tvActivityName.setText("十分钟介绍");
        }
        if ("about".equals(intent_type)) {
            tvActivityName.setText("示例科技");
        } else if ("provision".equals(intent_type)) {
            tvActivityName.setText("服务协议和隐私政策");
        }
        url = getIntent().getStringExtra("url");
        // A null or empty url loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches 100 when the page has finished loading, and only then is the
                // loading indicator hidden.
                if (100 == newProgress) {
                    hideLoading();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
