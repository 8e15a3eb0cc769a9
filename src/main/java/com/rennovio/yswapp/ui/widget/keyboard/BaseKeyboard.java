/*
 * Serves as the base for the app's custom on-screen keyboards: a LinearLayout holding the click
 * listener and one input string, str, that subclasses edit with the helpers here and report
 * through the listener. The helpers append a key, remove the last character, add a decimal point
 * under rules, and hide the keyboard. The next-button accessors do nothing at this level and are
 * overridden by keyboards that have such a button.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseKeyboard extends LinearLayout {

    /**
     * Public and possibly null; the subclasses shown check it before forwarding any click.
     */
    public KeyboardClickListener listener;

    /**
     * 内部计算字符串
     */
    public String str = "";

    public BaseKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseKeyboard(Context context) {
        super(context);
    }

    public void setOnKeyboardListener(KeyboardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Which callbacks fire depends on the subclass; each keyboard calls only the ones for its own
     * keys.
     */
    public interface KeyboardClickListener {

        void onKeyboardCallback(String str);

        void onClickNumber(String number);

        void onClickDelete(String str);

        void onClickPercent(String str);

        void onClickDot(String str);

        void onClickMinus(String str);

        void onClickAdd(String str);

        void onClickMultiply(String str);

        void onClickDivide(String str);

        void onClickEqual(String str);

        void onClickNext();

        void onClickHide();

        void onClickSmaller(String str);

        void onClickBiger(String str);

        void onClickRight(String str);

        void onClickWrong(String str);

        void onClickFractional();

        void onClickMolecular();

        void onClickDenominator();

    }

    /**
     * Drops the last character, or resets null or empty input to "". For example, "12.5" becomes
     * "12.".
     */
    public String deleteStr() {
        if (TextUtils.isEmpty(str) || str.length() <= 0) {
            str = "";
        } else {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public String getNextBtnStat() {
        return null;
    }

    public void setNextBtnStat(String str) {
    }

    /**
     * Adds a dot when str has none yet, or when the text after the last dot contains an operator,
     * meaning a new operand has started. For example, "1.5" stays unchanged, while "1.5+2" has
     * ".5+2" after its last dot, so it becomes "1.5+2.". Empty input stays empty, so a leading dot
     * is never added.
     */
    public String getDotStr() {
        if (!TextUtils.isEmpty(str)) {
            if (!str.contains(".")) {
                str += ".";
            } else {
                String lastStr = str.substring(str.lastIndexOf("."), str.length());
                if (!TextUtils.isEmpty(lastStr)) {
                    if (lastStr.contains("+") || lastStr.contains("-") || lastStr.contains("×") || lastStr.contains("÷")) {
                        str += ".";
                    }
                }
            }
        }
        return str;
    }

    /**
     * Appends the key, except that a second "0" onto a lone "0" keeps a single "0". For example,
     * "" plus "7" gives "7", and "0" plus "0" stays "0".
     */
    public String getStr(String value) {
        if ("0".equals(str) && "0".equals(value)) {
            str = "0";
        } else {
            str += value;
        }
        return str;
    }

    /**
     * Only hides the view; str and the listener are kept for the next time it is shown.
     */
    public void destroyKeyBoard() {
        setVisibility(GONE);
    }
}
