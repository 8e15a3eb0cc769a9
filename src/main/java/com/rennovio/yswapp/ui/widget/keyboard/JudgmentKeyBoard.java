/*
 * Inflates the judgment layout into the view itself, binds its fields, and turns each click into
 * one call on the listener inherited from BaseKeyboard. Hide also runs destroyKeyBoard before it
 * notifies the listener. The submit label is passed to the base class, then shown in tvSubmit and
 * read back from there.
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

/**
 * Judgment keyboard: sends the fixed marks "√" (right) and "×" (wrong), plus hide and submit. Each
 * press replaces the answer; it never reads or changes str.
 */
public class JudgmentKeyBoard extends BaseKeyboard {
    @BindView(R.id.tv_hide)
    ImageButton tvHide;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_wrong)
    Button btnWrong;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Context context;

    /**
     * Inflate must come before ButterKnife.bind, because binding looks up the ids inside the
     * layout just attached to this view and throws if any is absent.
     */
    public JudgmentKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard_judgment, this, true);
        ButterKnife.bind(this);
    }

    public JudgmentKeyBoard(Context context) {
        this(context, null);
    }

    @OnClick({R.id.tv_hide, R.id.btn_right, R.id.btn_wrong, R.id.layout_submit})
    public void onViewClicked(View view) {
        // With no listener set, a click only calls MyToast.show with a fixed message and returns.
        // Nothing else happens, not even for hide.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            // destroyKeyBoard runs before onClickHide, so the listener is called only after the
            // keyboard's own teardown step.
            case R.id.tv_hide:
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.btn_right:
                listener.onClickRight("√");
                break;
            case R.id.btn_wrong:
                listener.onClickWrong("×");
                break;
            case R.id.layout_submit:
                listener.onClickNext();
                break;
        }
    }

    /**
     * Calls the base version first and then sets the visible label. getNextBtnStat reads the label
     * back from tvSubmit.
     */
    @Override
    public void setNextBtnStat(String str) {
        super.setNextBtnStat(str);
        tvSubmit.setText(str);
    }

    @Override
    public String getNextBtnStat() {
        return tvSubmit.getText().toString();
    }
}
