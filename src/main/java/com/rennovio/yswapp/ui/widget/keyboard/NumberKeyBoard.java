/*
 * Digit keypad that reports each edit to the keyboard listener. Digits, dot and delete build a
 * value through the base-class helpers getStr, getDotStr and deleteStr and pass it to the matching
 * callback; percent first edits the shared str. Hide and submit report without a value. Clicks
 * arrive through the binding class. A long press on delete empties str and reports the empty
 * string. While no listener is set, every click only shows a toast.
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

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MyToast;

public class NumberKeyBoard extends BaseKeyboard {

    ImageButton tvHide;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn0;
    Button btnDot;
    ImageButton btnDelete;
    LinearLayout layoutSubmit;
    TextView tvSubmit;

    /**
     * Kept for the toast shown when a click arrives with no listener set.
     */
    private Context context;

    public NumberKeyBoard(Context context) {
        this(context, null);
    }

    public NumberKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout must be inflated before ButterKnife.bind, and binding must come before
        // setOnLongClickListener, because btnDelete is null until it is bound.
        LayoutInflater.from(context).inflate(R.layout.keyboard_number, this, true);
        ButterKnife.bind(this);
        btnDelete.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the click that follows shows the toast and nothing changes.
                if (listener == null) {
                    return false;
                }
                str = "";
                listener.onClickDelete(str);
                // Returning false lets the ordinary click still fire on release, so with a
                // listener set the btn_delete case runs next, with str already empty.
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        // This check runs before the switch, so without a listener even hide does nothing beyond
        // the toast.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hide:
                // The keyboard is torn down through destroyKeyBoard before the listener hears
                // about the hide.
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.btn_0:
                listener.onClickNumber(getStr("0"));
                break;
            case R.id.btn_1:
                listener.onClickNumber(getStr("1"));
                break;
            case R.id.btn_2:
                listener.onClickNumber(getStr("2"));
                break;
            case R.id.btn_3:
                listener.onClickNumber(getStr("3"));
                break;
            case R.id.btn_4:
                listener.onClickNumber(getStr("4"));
                break;
            case R.id.btn_5:
                listener.onClickNumber(getStr("5"));
                break;
            case R.id.btn_6:
                listener.onClickNumber(getStr("6"));
                break;
            case R.id.btn_7:
                listener.onClickNumber(getStr("7"));
                break;
            case R.id.btn_8:
                listener.onClickNumber(getStr("8"));
                break;
            case R.id.btn_9:
                listener.onClickNumber(getStr("9"));
                break;
            case R.id.btn_dot:
                listener.onClickDot(getDotStr());
                break;
            case R.id.btn_percent:
                // The % sign is appended at most once: str "12" becomes "12%", and a second press
                // leaves "12%". getStr then receives an empty piece, so nothing further is added
                // by the call site.
                if (!str.contains("%")) {
                    str += "%";
                }
                listener.onClickPercent(getStr(""));
                break;
            case R.id.btn_delete:
                // The value passed on comes from deleteStr, so what is removed is decided there.
                listener.onClickDelete(deleteStr());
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
