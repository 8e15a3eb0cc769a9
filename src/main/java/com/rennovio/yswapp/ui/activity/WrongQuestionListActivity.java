/*
 * Lists the user's wrong answers inside a WebView page bundled in the assets. The page calls back
 * through the js_call_java bridge: onJsLoaded triggers loadData, which requests the records for
 * the subunit or knowledge point named in the intent and passes them to the page's showQuestion
 * function as JSON. Tapping a question opens TestingActivity with request code 1, and returning
 * from it reloads the list. recordData is shared between the load callback and the click handler.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.HtmlUtil;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.rennovio.yswapp.data.bean.Record;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

public class WrongQuestionListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_webView)
    FrameLayout layoutWebView;

    /**
     * The paging window is sent as strings, so start 0 and length 100 go out as "0" and "100".
     */
    private int start = 0;
    private int length = 100;
    private String subUnitId;
    private String kpId;
    private String userId;
    private Record recordData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question_list);
        ButterKnife.bind(this);
        showLoading();

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/Record/record.html");
        // The page can reach Java only through the name js_call_java.
        webView.addJavascriptInterface(new JSInterface(), "js_call_java");

        subUnitId = getIntent().getStringExtra("subUnitId");
        kpId = getIntent().getStringExtra("kpId");

        if (TextUtils.isEmpty(subUnitId) && TextUtils.isEmpty(kpId)) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening TestingActivity, so coming back from a
        // retried question reloads the list.
        if (requestCode == 1) {
            loadData();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(2);
                finish();
                break;
        }
    }

    private void loadData() {
        // The user id is read from shared preferences on every load, and a missing value gives an
        // empty string.
        userId = SPUtils.getInstance().getString("userId", "");
        DataProvider.getWrongQuestionList(subUnitId, kpId, start + "", length + "", userId, new DataListener<Record>() {
            @Override
            public void onSuccess(final Record data) {
                if (data == null) {
                    MyToast.show(WrongQuestionListActivity.this, "数据加载失败");
                    hideLoading();
                    return;
                }
                WrongQuestionListActivity.this.recordData = data;
                // An empty list means there is nothing to show, so the screen closes after the
                // toast.
                if (recordData.data == null || recordData.data.size() == 0) {
                    MyToast.show(context, "没有更多错题了");
                    finish();
                    return;
                }

                // The record is converted with toRecordQuestion(true), serialised to JSON and
                // passed through HtmlUtil.htmlChange. It is then placed inside single quotes in a
                // javascript: URL that calls showQuestion on the page.
                String json = JsonUtil.toJson(data.toRecordQuestion(true));
                LogUtils.i("======record==showQuestion=====>" + json);
                json = HtmlUtil.htmlChange(json);
                webView.loadUrl("javascript:showQuestion('" + json + "')");
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before destroy, so it is no longer part of
            // the view hierarchy when it is torn down.
            layoutWebView.removeView(webView);
            webView.destroy();
        }
    }

    /**
     * The page can call only the methods marked JavascriptInterface, and WebView runs them on a
     * thread other than the main thread.
     */
    private class JSInterface {

        @JavascriptInterface
        public void onJsLoaded() {
            loadData();
        }

        @JavascriptInterface
        public void onClickQuestion(String index) {
            LogUtils.i("======onClickQuestion=====>" + index);
            // The index arrives as text from the page and is used as a position in
            // recordData.data. A non-numeric value throws NumberFormatException, and an
            // out-of-range one throws IndexOutOfBoundsException.
            Record.DataBean dataBean = recordData.data.get(Integer.parseInt(index));
            if (dataBean != null) {
                Intent intent = new Intent();
                intent.setClass(WrongQuestionListActivity.this, TestingActivity.class);
                // Passes the exam and question ids of the tapped record, together with isAgain "1"
                // and this screen's name as from.
                intent.putExtra("isAgain", "1");
                intent.putExtra("examId", dataBean.exam_id);
                intent.putExtra("questionId", dataBean.question_id);
                intent.putExtra("from", "WrongQuestionListActivity");
                startActivityForResult(intent, 1);
            }
        }
    }

}
