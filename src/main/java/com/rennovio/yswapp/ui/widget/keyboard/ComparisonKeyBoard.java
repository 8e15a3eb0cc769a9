/*
 * Provides a keyboard that forwards the comparison symbols >, < and =, plus hide and submit
 * actions, to the listener. The symbols are passed straight to callbacks without touching the
 * inherited str. Callers set and read the submit label through the next-button accessors.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MyToast;

public class ComparisonKeyBoard extends BaseKeyboard {
    @BindView(R.id.tv_hide)
    ImageButton tvHide;
    @BindView(R.id.btn_biger)
    Button btnBiger;
    @BindView(R.id.btn_equal)
    Button btnEqual;
    @BindView(R.id.btn_smaller)
    Button btnSmaller;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Context context;

    /**
     * The layout is inflated with this view as parent and attached, then bound; binding first
     * would find no child views.
     */
    public ComparisonKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard_comparison, this, true);
        ButterKnife.bind(this);
    }

    public ComparisonKeyBoard(Context context) {
        this(context, null);
    }

    @OnClick({R.id.tv_hide, R.id.btn_biger, R.id.btn_equal, R.id.btn_smaller, R.id.layout_submit})
    public void onViewClicked(View view) {
        // Without a listener, every key only shows a toast and does nothing else.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hide:
                // The keyboard hides itself before telling the listener, so the listener sees it
                // already gone.
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.btn_biger:
                listener.onClickBiger(">");
                break;
            case R.id.btn_smaller:
               listener.onClickSmaller("<");
                break;
            case R.id.btn_equal:
                listener.onClickEqual("=");
                break;
            case R.id.layout_submit:
                listener.onClickNext();
                break;
        }

    }
    
    /**
     * The super call is a no-op, and the text goes straight onto the submit label.
     */
    @Override
    public void setNextBtnStat(String str) {
        super.setNextBtnStat(str);
        tvSubmit.setText(str);
    }

    @Override
    public String getNextBtnStat() {
        // Reads the label back, so it returns whatever the last setNextBtnStat put there or the
        // layout's initial text.
        return tvSubmit.getText().toString();
    }
}
