/*
 * onCreate binds the views and shows loading. It sets up a six-column grid over recordQuestions,
 * then loads a local HTML page and registers JSInterface under js_call_java. When the page calls
 * onJsLoaded, loadData fetches the record, refills recordQuestions, marks the first entry
 * selected, sends it to the page and refreshes the grid. A tap on the grid sends that question to
 * the page through showQuestion.
 */
package com.rennovio.yswapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.HtmlUtil;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.rennovio.yswapp.data.bean.Record;
import com.rennovio.yswapp.data.bean.RecordQuestion;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.RecordGuidAdapter;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer record of one test (progressId) in the local record page, one question at a time, with
 * a numbered answer sheet to move between questions. As in WrongQuestionListActivity, data is
 * requested only after the page reports it has loaded.
 */
public class RecordDetailActivity extends BaseActivity {

    ImageView ivBack;
    RecyclerView recyclerView;
    WebView webView;
    FrameLayout layoutWebView;

    private String progressId;
    private String userId;
    /**
     * The grid adapter was given this list, so loadData refills it in place and then notifies the
     * adapter.
     */
    private List<RecordQuestion> recordQuestions = new ArrayList<>();
    private RecordGuidAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        // Hidden only by loadData's callbacks, so the loader stays up until the page has reported
        // in and the request has finished.
        showLoading();

        progressId = getIntent().getStringExtra("progressId");

        // Six question numbers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new RecordGuidAdapter(this, recordQuestions, new RecordGuidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                showQuestion(position);
            }
        });
        recyclerView.setAdapter(adapter);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/Record/record.html");
        // The page calls onJsLoaded through this name; methods reached this way run on a thread
        // owned by the WebView, not on the UI thread.
        webView.addJavascriptInterface(new JSInterface(), "js_call_java");
    }

    private void loadData() {
        // Read when the request is made; an empty string is sent when no userId is stored.
        userId = SPUtils.getInstance().getString("userId", "");
        // No logId: the record of the whole test.
        DataProvider.getRecord("1", progressId, null, userId, new DataListener<Record>() {
            @Override
            public void onSuccess(Record data) {
                hideLoading();
                if (data == null) {
                    MyToast.show(RecordDetailActivity.this, "数据加载失败");
                    return;
                }
                // Cleared before filling, so a second onJsLoaded call does not append a duplicate
                // set.
                recordQuestions.clear();
                // false: the record shows jieda and no wrong-question button.
                recordQuestions.addAll(data.toRecordQuestion(false));
                // An empty record sends nothing to the page; only the grid is refreshed, and it
                // ends up empty.
                if (recordQuestions.size() > 0) {
                    // The first number is marked before the grid redraws below.
                    recordQuestions.get(0).selected = true;
                    showQuestion(0);
                }
                adapter.notifyDataSetChanged();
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

    /**
     * The page shows the list it is given, so one question is passed at a time.
     */
    private void showQuestion(int position) {
        List<RecordQuestion> question = new ArrayList<>();
        question.add(recordQuestions.get(position));
        // The one-question JSON array goes through HtmlUtil.htmlChange and is then embedded as a
        // single-quoted argument to the page's showQuestion.
        String json = HtmlUtil.htmlChange(JsonUtil.toJson(question));
        webView.loadUrl("javascript:showQuestion('" + json + "')");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of layoutWebView before destroy is called, so a destroyed view
        // is not left in the layout.
        if (webView != null) {
            layoutWebView.removeView(webView);
            webView.destroy();
        }
    }

    /**
     * Only methods marked with JavascriptInterface can be called from the page.
     */
    private class JSInterface {

        @JavascriptInterface
        public void onJsLoaded() {
            loadData();
        }
    }
}
