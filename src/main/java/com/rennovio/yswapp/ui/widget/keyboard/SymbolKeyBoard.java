/*
 * Inflates the symbol layout into the view itself, binds its twelve clickable views and tvSubmit,
 * and maps each click to one listener call chosen by view id. Symbol keys pass the result of
 * getStr called with their character, delete passes deleteStr, hide runs destroyKeyBoard before
 * notifying, and submit calls onClickNext. listener, getStr, deleteStr and destroyKeyBoard are
 * inherited, not declared here.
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
 * Symbol keyboard: each key appends its symbol to str and sends the whole text, like the operator
 * keyboard; delete drops the last character. Plus hide and submit.
 */
public class SymbolKeyBoard extends BaseKeyboard {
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
    @BindView(R.id.btn_biger)
    Button btnBiger;
    @BindView(R.id.btn_smaller)
    Button btnSmaller;
    @BindView(R.id.btn_equal)
    Button btnEqual;
    @BindView(R.id.btn_left_bracket)
    Button btnLeftBracket;
    @BindView(R.id.btn_right_bracket)
    Button btnRightBracket;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Kept only so the toast can be shown when no listener is set.
     */
    private Context context;

    public SymbolKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with attachToRoot true puts the layout under this view, which
        // ButterKnife.bind(this) then searches. Binding before inflating would throw on the first
        // id.
        LayoutInflater.from(context).inflate(R.layout.keyboard_symbol, this, true);
        ButterKnife.bind(this);
    }

    public SymbolKeyBoard(Context context) {
        this(context, null);
    }

    @OnClick({R.id.tv_hide, R.id.btn_add, R.id.btn_minus, R.id.btn_multiply, R.id.btn_divide, R.id.btn_biger, R.id.btn_smaller, R.id.btn_equal, R.id.btn_left_bracket, R.id.btn_right_bracket, R.id.btn_delete, R.id.layout_submit})
    public void onViewClicked(View view) {
        // Without a listener the click is dropped after a toast, so getStr and deleteStr never run
        // and the inherited text is left unchanged.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hide:
                destroyKeyBoard();
                listener.onClickHide();
                break;
            // Each case evaluates getStr with one character and passes the result on. For example,
            // a tap on add calls getStr("+") and hands the returned string to onClickAdd.
            case R.id.btn_add:
                listener.onClickAdd(getStr("+"));
                break;
            case R.id.btn_minus:
                listener.onClickMinus(getStr("-"));
                break;
            case R.id.btn_multiply:
                listener.onClickMultiply(getStr("×"));
                break;
            case R.id.btn_divide:
                listener.onClickDivide(getStr("÷"));
                break;
            case R.id.btn_biger:
                listener.onClickBiger(getStr(">"));
                break;
            case R.id.btn_smaller:
                listener.onClickSmaller(getStr("<"));
                break;
            case R.id.btn_equal:
                listener.onClickEqual(getStr("="));
                break;
            // Both brackets go through onClickNumber rather than methods of their own, so a
            // listener receives them the same way as numbers.
            case R.id.btn_left_bracket:
                listener.onClickNumber(getStr("("));
                break;
            case R.id.btn_right_bracket:
                listener.onClickNumber(getStr(")"));
                break;
            // The result of deleteStr, not a single key value, is passed to onClickDelete.
            case R.id.btn_delete:
                listener.onClickDelete(deleteStr());
                break;
            case R.id.layout_submit:
                listener.onClickNext();
                break;
        }
    }

    /**
     * The label goes to the base class first and then to tvSubmit. getNextBtnStat reads it back
     * from tvSubmit.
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
