/*
 * Provides a numeric keypad that builds either a plain number or a fraction and reports every
 * change to the listener. In plain mode, each key goes through getResult, which appends to the
 * inherited str with getStr and passes the whole str to onClickNumber. The fraction toggle shows
 * numerator and denominator buttons. In fraction mode, isFenZi picks which part receives input,
 * and selecting a part clears str so that part restarts. Both parts are kept in fenzi and fenmu,
 * shown on their buttons, and reported together as a backtick-wrapped \dfrac markup string. A
 * percent sign ends input until deleted, the minus key adds a leading sign, and the dot key goes
 * through getDotStr and onClickDot.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MyToast;

public class ExtensibleKeyBoard extends BaseKeyboard {
    @BindView(R.id.tv_hide)
    ImageButton tvHide;
    @BindView(R.id.layout_fraction)
    RelativeLayout layoutFraction;
    @BindView(R.id.btn_two_dot)
    Button btnTwoDot;
    @BindView(R.id.layout_keyboard_topbar)
    RelativeLayout layoutKeyboardTopbar;
    @BindView(R.id.tv_top_value)
    Button tvTopValue;
    @BindView(R.id.top_brackets)
    TextView topBrackets;
    @BindView(R.id.tv_bottom_value)
    Button tvBottomValue;
    @BindView(R.id.layout_value)
    LinearLayout layoutValue;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_percent)
    Button btnPercent;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.btn_dot)
    Button btnDot;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Context context;
    /**
     * True while the numerator and denominator buttons are shown, which makes getResult build
     * fraction markup.
     */
    private boolean isFraction = false;
    /**
     * True when the numerator receives input and false for the denominator; it is only meaningful
     * while isFraction is true.
     */
    private boolean isFenZi = false;
    /**
     * The last values built for the numerator and denominator. They are kept between key presses
     * so each report can include both parts.
     */
    private String fenzi = "";
    private String fenmu = "";

    public ExtensibleKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard_extensible, this, true);
        ButterKnife.bind(this);
        // The numerator starts highlighted to match isFenZi being set to true when fraction mode
        // opens.
        tvTopValue.setBackground(getResources().getDrawable(R.drawable.keyboard_fraction_selected));
        tvBottomValue.setBackground(getResources().getDrawable(R.drawable.keyboard_number_bg));
        btnDelete.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press clears all input. Returning false leaves the long press unconsumed,
                // so the normal delete click also runs afterwards on the now empty str.
                // Without a listener the click that follows shows the toast and nothing changes.
                if (listener == null) {
                    return false;
                }
                str = "";
                listener.onClickDelete(str);
                return false;
            }
        });
    }

    public ExtensibleKeyBoard(Context context) {
        this(context, null);
    }

    @OnClick({R.id.tv_hide, R.id.layout_fraction, R.id.tv_top_value, R.id.tv_bottom_value, R.id.btn_delete, R.id.btn_percent, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_minus, R.id.btn_dot, R.id.btn_0, R.id.btn_two_dot, R.id.layout_submit})
    public void onViewClicked(View view) {
        // Without a listener every key, including hide, only shows a toast.
        if (listener == null) {
            MyToast.show(context, "未设置键盘监听器");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hide:
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.layout_fraction:
                // The toggle sets isFraction and isFenZi together, so opening fraction mode always
                // points input at the numerator.
                if (layoutValue.getVisibility() == GONE) {
                    layoutValue.setVisibility(View.VISIBLE);
                    isFraction = true;
                    isFenZi = true;
                } else {
                    layoutValue.setVisibility(View.GONE);
                    isFraction = false;
                    isFenZi = false;
                }
                listener.onClickFractional();
                break;
            // The input is cleared, but fenzi keeps its old value until the next key. For example,
            // with fenzi "12", tapping the numerator and then 7 makes fenzi "7".
            case R.id.tv_top_value:
                isFenZi = true;
                str = "";
                listener.onClickMolecular();
                tvTopValue.setBackground(getResources().getDrawable(R.drawable.keyboard_fraction_selected));
                tvBottomValue.setBackground(getResources().getDrawable(R.drawable.keyboard_number_bg));
                break;
            case R.id.tv_bottom_value:
                isFenZi = false;
                str = "";
                listener.onClickDenominator();
                tvTopValue.setBackground(getResources().getDrawable(R.drawable.keyboard_number_bg));
                tvBottomValue.setBackground(getResources().getDrawable(R.drawable.keyboard_fraction_selected));
                break;
            // After deleting, getResult("") reports the shortened value. Because the delete
            // happens first, a trailing "%" is removed before getResult's percent check runs, so
            // "12%" becomes "12" and is reported.
            case R.id.btn_delete:
                str = deleteStr();
                getResult("");
                break;
            case R.id.btn_percent:
                // A percent needs some input and is allowed only once. In fraction mode the Java
                // literal "\\\\%" adds two backslashes and a percent sign for the markup, and the
                // button display strips the backslashes again.
                if (str.length() == 0 || str.contains("%")) {
                    return;
                }
                if (isFraction) {
                    getResult("\\\\%");
                } else {
                    getResult("%");
                }
                break;
            case R.id.btn_7:
                getResult("7");
                break;
            case R.id.btn_8:
                getResult("8");
                break;
            case R.id.btn_9:
                getResult("9");
                break;
            case R.id.btn_4:
                getResult("4");
                break;
            case R.id.btn_5:
                getResult("5");
                break;
            case R.id.btn_6:
                getResult("6");
                break;
            case R.id.btn_1:
                getResult("1");
                break;
            case R.id.btn_2:
                getResult("2");
                break;
            case R.id.btn_3:
                getResult("3");
                break;
            case R.id.btn_minus:
                // The sign is added only once; repeated taps leave str unchanged, and
                // getResult("") reports it.
                if (!str.startsWith("-")) {
                    str = "-" + str;
                }
                getResult("");
                break;
            case R.id.btn_dot:
               // Because the dot bypasses getResult, fenzi, fenmu and their buttons are refreshed
               // only by the next key that goes through getResult.
               listener.onClickDot(getDotStr());
                break;
            case R.id.btn_0:
                getResult("0");
                break;
            case R.id.btn_two_dot:
                getResult(":");
                break;
            case R.id.layout_submit:
                listener.onClickNext();
                break;
        }

    }

    @Override
    public void setNextBtnStat(String str) {
        super.setNextBtnStat(str);
        tvSubmit.setText(str);
    }

    @Override
    public String getNextBtnStat() {
        return tvSubmit.getText().toString();
    }


    /**
     * Every key except dot, hide, the part and fraction toggles, and submit funnels through here.
     * For example, in fraction mode with the numerator selected and str "", tapping 3 sets fenzi
     * to "3" while fenmu stays "". The listener then receives the backtick-wrapped \dfrac{3}{}
     * string, where the Java literal "\\dfrac" is a single backslash.
     */
    private void getResult(String value) {
        // Once str ends with "%", keys change nothing until a delete or a part switch alters str.
        if (str.endsWith("%")) {
            return;
        }
        if (isFraction) {
            if (isFenZi) {
                fenzi = getStr(value);
            } else {
                fenmu = getStr(value);
            }
            // Backslashes used for the markup are removed only for the button text, and the
            // reported string keeps them.
            tvTopValue.setText(fenzi.contains("\\") ? fenzi.replace("\\", "") : fenzi);
            tvBottomValue.setText(fenmu.contains("\\") ? fenmu.replace("\\", "") : fenmu);
            listener.onClickNumber("`\\dfrac{" + fenzi + "}{" + fenmu + "}`");
        } else {
            listener.onClickNumber(getStr(value));
        }

    }

}
