/*
 * Arithmetic operator keypad. ButterKnife binds the annotated fields and routes clicks on the six
 * listed ids to onViewClicked. onViewClicked passes each operator symbol through the base-class
 * getStr to the matching listener callback, and reports hide and submit without a value. While no
 * listener is set, every click shows a toast and returns.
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

public class OperatorKeyBoard extends BaseKeyboard {

    @BindView(R.id.tv_hide)
    ImageButton tvHide;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.btn_multiply)
    Button btnMultiply;
    @BindView(R.id.btn_divide)
    Button btnDivide;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Context context;

    public OperatorKeyBoard(Context context) {
        this(context, null);
    }

    public OperatorKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard_operator, this, true);
        // bind must follow the inflate, since the @BindView and @OnClick ids are looked up in the
        // layout just added to this view.
        ButterKnife.bind(this);
    }

    /**
     * tv_submit is not listed, so taps on the label are handled through its parent layout_submit.
     */
    @OnClick({R.id.tv_hide, R.id.btn_add, R.id.btn_minus, R.id.btn_multiply, R.id.btn_divide, R.id.layout_submit})
    public void onViewClicked(View view) {
        // This check comes before the switch, so without a listener even hide does nothing beyond
        // the toast.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hide:
                // The keyboard is torn down through destroyKeyBoard before the listener is told
                // about the hide.
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.btn_add:
                listener.onClickAdd(getStr("+"));
                break;
            case R.id.btn_minus:
                listener.onClickMinus(getStr("-"));
                break;
            case R.id.btn_multiply:
                // Multiply and divide pass the symbols × and ÷ rather than * and /, so the
                // listener receives text written with those characters.
                listener.onClickMultiply(getStr("×"));
                break;
            case R.id.btn_divide:
                listener.onClickDivide(getStr("÷"));
                break;
            case R.id.layout_submit:
                listener.onClickNext();
                break;
        }
    }

    //设置“完成”按钮上显示的文本
    @Override
    public void setNextBtnStat(String stat) {
        // Calls super first and then shows the label on tvSubmit; getNextBtnStat reads it back
        // from that view.
        super.setNextBtnStat(stat);
        tvSubmit.setText(stat);
    }

    //获取“完成”按钮上显示的文本
    @Override
    public String getNextBtnStat() {
        return tvSubmit.getText().toString();
    }

}
