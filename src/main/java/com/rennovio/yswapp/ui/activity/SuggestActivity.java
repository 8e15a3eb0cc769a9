/*
 * Fetches the feedback tags on create, and sets up the grid only inside the success callback.
 * Until that request succeeds, the recycler has no layout manager or adapter. The tag adapter's
 * click callback keeps content as a space-separated string of the selected tags. onViewClicked
 * puts that string before the typed text and sends it through addUserFeedback with the session id.
 * The server message is toasted, and only a successful reply closes the screen.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.FeedbackTag;
import com.rennovio.yswapp.data.bean.Tag;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.FeedbackTagAdapter;
import com.rennovio.yswapp.ui.widget.DividerGridItemDecoration;
import com.rennovio.yswapp.ui.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: the feedback tags in the same chip grid as FeedbackDialog, plus free text. The
 * selected tags go before the text in the message sent with addUserFeedback.
 */
public class SuggestActivity extends BaseActivity {

    ImageView ivBack;
    RecyclerView recyclerView;
    EditText editFeedback;

    /**
     * Filled from the tag response. The span lookup reads the names by adapter position.
     */
    private List<Tag> tagList = new ArrayList<>();
    private FeedbackTagAdapter adapter;
    /**
     * Holds the selected tag names, each preceded by a space. For example, checking A and then B
     * gives " A B".
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);

        DataProvider.getFeedbackTags(new DataListener<FeedbackTag>() {
            @Override
            public void onSuccess(FeedbackTag feedbackTag) {
                if (null == feedbackTag || null == feedbackTag.data) {
                    MyToast.show(SuggestActivity.this, "数据加载失败");
                    return;
                }
                for (String name : feedbackTag.data) {
                    Tag tag = new Tag();
                    tag.tagName = name;
                    tagList.add(tag);
                }
                // The grid has three columns, and names longer than 7 characters take two spans.
                // An 8-character tag and a short tag therefore share one row.
                GridLayoutManager manager = new GridLayoutManager(SuggestActivity.this, 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (tagList.get(position).tagName.length() > 7) {
                            return 2;
                        }
                        return 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
                recyclerView.addItemDecoration(new DividerGridItemDecoration(3, 20, true));
                adapter = new FeedbackTagAdapter(SuggestActivity.this, tagList, new FeedbackTagAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(boolean isChecked, String tagName) {
                        if (!TextUtils.isEmpty(tagName)) {
                            if (isChecked) {
                                // Checking a tag appends a space and its name, so a non-empty
                                // content always starts with a space.
                                content = content + " " + tagName;
                            } else {
                                // Unchecking pads content with a trailing space so the last tag
                                // also matches " name ", replaces every match with one space, then
                                // drops the padding. For example, unchecking B turns " A B" into "
                                // A B ", then " A ", then " A".
                                content = (content + " ").replace(" " + tagName + " ", " ");
                                content = content.substring(0, content.length() - 1);
                            }
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onLoading() {
            }
        });
    }

    /**
     * Wired to iv_back and btn_submit by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                String feedback = editFeedback.getText().toString();
                // Text that is empty or only whitespace is rejected, so selected tags alone cannot
                // be sent.
                if (TextUtils.isEmpty(feedback.trim())) {
                    MyToast.show(this, "反馈内容不能为空");
                    return;
                }
                // The tags come first, then the text, with outer spaces trimmed. For example,
                // content " A" and text "hi" give "A hi".
                String message = (content + " " + feedback).trim();
                DataProvider.addUserFeedback("", UserManager.getSessionid(), message, new DataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A null reply shows a toast and keeps the form open.
                        if (null == baseBean) {
                            MyToast.show(SuggestActivity.this, "数据加载失败");
                            return;
                        }
                        MyToast.show(SuggestActivity.this, baseBean.msg);
                        // Only a successful reply closes the form. Otherwise the typed text stays
                        // for another try.
                        if (baseBean.success) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onLoading() {
                    }
                });
                break;
        }
    }
}
