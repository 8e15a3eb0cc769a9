/*
 * Lets the user report a problem with one question. The constructor loads the available feedback
 * tags, lays them out as a three-column grid of toggles and keeps the names of the checked ones in
 * content. Submit joins those tags with any typed text and sends the report for question_id. The
 * cancel button closes the dialog without sending.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.FeedbackTag;
import com.rennovio.yswapp.data.bean.Tag;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.adapter.FeedbackTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends BaseDialog {
    ImageView btnCancel;
    TextView title;
    RecyclerView recyclerView;
    EditText editFeedback;
    /**
     * Filled once from the loaded tags. The span lookup reads names from it by adapter position,
     * so its order must match the adapter's.
     */
    private List<Tag> tagList = new ArrayList<>();
    private FeedbackTagAdapter adapter;
    /**
     * Starts empty; each selected tag adds a leading space and its name.
     */
    private String content = "";
    private String question_id = "";
    private Activity activity;


    public FeedbackDialog(final Activity activity, String question_id) {
        super(activity);
        setContentView(R.layout.dialog_feedback);
        ButterKnife.bind(this);
        this.activity = activity;
        this.question_id = question_id;
        DataProvider.getFeedbackTags(new DataListener<FeedbackTag>() {
            @Override
            public void onSuccess(FeedbackTag feedbackTag) {
                // A null response or null data shows a toast and builds no grid.
                if (null == feedbackTag || null == feedbackTag.data) {
                    MyToast.show(activity, "数据加载失败");
                    return;
                }
                for (String tagName : feedbackTag.data){
                    Tag tag = new Tag();
                    tag.tagName = tagName;
                    tagList.add(tag);
                }
                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A name of eight or more characters takes two of the three columns: an
                        // 8-character name spans 2, a 7-character one spans 1.
                        if (tagList.get(position).tagName.length() > 7){
                            return 2;
                        }
                        return 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
                // Spacing of 20 px with edges included pads the outer sides as well as the gaps
                // between tags.
                recyclerView.addItemDecoration(new DividerGridItemDecoration(3, 20, true));
                adapter = new FeedbackTagAdapter(activity, tagList, new FeedbackTagAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(boolean isChecked, String tagName) {
                        if (!TextUtils.isEmpty(tagName)){
                            // content holds each selected tag after one space; the whole name and its
                            // space go when it is cleared.
                            if (isChecked){
                                content = content + " " +tagName;
                            }else {
                                // Example: with content " a b", clearing a gives " a b " once the
                                // space is appended, then " b " after the replace, and dropping
                                // the last character leaves " b".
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_submit:
                // Typed text goes after the selected tags, separated by a space. With nothing
                // picked or typed, the report is "". content keeps only the tags, so a second submit
                // does not add the text twice.
                String typedText = editFeedback.getText().toString();
                String report = content;
                if (!TextUtils.isEmpty(typedText)){
                    report = content+" "+typedText;
                }
                LogUtils.i("======题目反馈内容=====>"+report);
                // "1" is always passed as the second argument. The dialog closes only on a
                // non-null response; failure leaves it open, with the toast MyHttpCallback shows.
                DataProvider.reportQuestion(question_id, "1", report, new DataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (null == baseBean) {
                            MyToast.show(activity, "数据加载失败");
                            return;
                        }
                        // The response's msg is shown as a toast before the dialog closes.
                        MyToast.show(activity, baseBean.msg);
                        FeedbackDialog.this.cancel();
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
