/*
 * Shows a message with two buttons and reports the user's choice to an IDialogListener. When the
 * message equals one specific prompt, both buttons get new labels and a separate close text is
 * shown. For any other message the close text is hidden.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;

public class TrainTabChild2Dialog extends BaseDialog {

    private IDialogListener listener;
    private Activity activity;

    public TrainTabChild2Dialog(Activity context, String message, IDialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_train_tab_child2);
        ButterKnife.bind(this);
        this.activity = context;
        this.listener = listener;
        tvContent.setText(message);
        // An exact match on the message decides the mode. Any other text, including null, takes
        // the else branch.
        if ("请选择消灭错题或重新训练".equals(message)) {
            btnClose.setText("消灭错题");
            btnConfirm.setText("重新训练");
            tvClose.setVisibility(View.VISIBLE);
        }else {
            tvClose.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @OnClick({R.id.btn_close, R.id.btn_confirm,R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                cancel();
                break;
            case R.id.btn_close:
                // onCancel fires only when btnClose's text is a suffix of the label set in the
                // constructor, which is true after that relabel. Otherwise the layout's own label
                // decides. The dialog closes in both cases.
                if ("消灭错题".endsWith(btnClose.getText().toString())) {
                    listener.onCancel();
                }
                cancel();
                break;
            case R.id.btn_confirm:
                // Needs the non-null listener passed to the constructor.
                listener.onConfirm();
                cancel();
                break;
        }
    }

    public interface IDialogListener{
        void onCancel();

        void onConfirm();
    }
}
