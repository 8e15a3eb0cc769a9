/*
 * Wraps a handwriting math recognizer in a keyboard view. The constructors inflate the layout,
 * bind its views and call init. init registers a certificate, makes this class the widget's
 * configure and recognition listener, picks a resource directory inside the app package by
 * keyboard type and starts configuration. Each finished recognition is turned from LaTeX into a
 * backtick-wrapped string with doubled backslashes, stored in the shared str field and handed to
 * the keyboard listener. A cover view disappears on its first touch. Hiding or detaching the
 * keyboard clears the widget's listeners and releases it.
 */
package com.rennovio.yswapp.ui.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.evtatec.atk.math.widget.MathWidget;
import com.evtatec.atk.math.widget.MathWidgetApi;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.module.myscript.MyCertificate;

public class MyScriptKeyBoard extends BaseKeyboard implements MathWidgetApi.OnConfigureListener, MathWidgetApi.OnRecognitionListener {

    /**
     * Keyboard types accepted by the type constructor and by the first styleable attribute. init
     * maps each one to its own asset directory, and any other value falls back to the same
     * directory as defaultType.
     */
    public static final int defaultType = 0;//默认
    public static final int integralExpression = 1;
    public static final int secondaryRadical = 2;//二次根式
    public static final int chemical = 3;//化学式
    public static final int integralExpression2 = 4;
    public static final int realNumber = 5;//实数
    public static final int inequation = 6;//不等式

    ImageButton tvHide;
    ImageButton tvDelete;
    Button tvNext;
    RelativeLayout layoutTopbar;
    MathWidget widget;
    TextView tvCover;

    /**
     * Kept for init, which needs getPackageCodePath to build asset URLs that point inside the
     * installed package.
     */
    private Context context;

    public MyScriptKeyBoard(Context context, int type) {
        super(context);
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, and binding must
        // come before init, because init calls methods on widget and tvCover, which stay null
        // until they are bound.
        LayoutInflater.from(context).inflate(R.layout.keyboard_myscript, this, true);
        ButterKnife.bind(this);
        init(type);
    }

    public MyScriptKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard_myscript, this, true);
        ButterKnife.bind(this);
        // Reads the type from index 0 of the MyScriptKeyBoard styleable, falling back to 0
        // (defaultType) when the attribute is absent; the array is recycled once that single value
        // has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyScriptKeyBoard);
        init(typedArray.getInteger(0, 0));
        typedArray.recycle();
    }

    private void init(int type) {
        // On rejection the method logs and returns at once, so no listener, search directory or
        // configuration is set and tvCover gets no touch listener.
        boolean certificateAccepted = widget.registerCertificate(MyCertificate.getBytes());
        if (!certificateAccepted) {
            LogUtils.e("Invalid certificate");
            return;
        }
        tvCover.setOnTouchListener(touchListener);
        widget.setOnConfigureListener(this);
        widget.setOnRecognitionListener(this);
        // The baseline is drawn in a transparent color, which leaves it invisible on the writing
        // area.
        widget.setBaselineColor(Color.TRANSPARENT);
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyDisabled);
        LogUtils.i("========MyScriptKeyBoard_type========>" + type);
        switch (type) {
            case defaultType:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources/conf");
                break;
            case integralExpression:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-integralExpression/conf");
                break;
            case secondaryRadical:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-secondaryRadical/conf");
                break;
            case chemical:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-chemical/conf");
                break;
            case integralExpression2:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-integralExpression2/conf");
                break;
            case realNumber:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-realNumber/conf");
                break;
            case inequation:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources-inequation/conf");
                break;
            default:
                widget.addSearchDir("zip://" + context.getPackageCodePath() + "!/assets/resources/conf");
                break;
        }
        // Runs after the search directory is added, so the directory chosen by type is already
        // registered when the "math" / "standard" configuration is requested; the outcome arrives
        // in onConfigureEnd.
        widget.configure("math", "standard");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i("======onDetachedFromWindow======");
        // Every time the view leaves the window, the widget's listeners are cleared and it is
        // released.
        destroyKeyBoard();
    }

    /**
     * Called by the binding class for tv_hide, tv_delete and tv_next. Hide releases the widget
     * before notifying the listener. Delete calls clear(true) on the widget and reports an empty
     * string, since the whole written expression is dropped rather than a single character.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hide:
                destroyKeyBoard();
                listener.onClickHide();
                break;
            case R.id.tv_delete:
                widget.clear(true);
                listener.onClickDelete("");
                break;
            case R.id.tv_next:
                listener.onClickNext();
                break;
        }
    }

    @Override
    public void onConfigureBegin(MathWidgetApi mathWidgetApi) {
        // Only logs; the LaTeX result is read here just for the log line.
        LogUtils.i("======onConfigureBegin======" + mathWidgetApi.getResultAsLaTeX());
    }

    @Override
    public void onConfigureEnd(MathWidgetApi mathWidgetApi, boolean success) {
        // A failed configuration is only logged, together with the widget's error string; no other
        // state changes.
        if (!success) {
            LogUtils.e("Unable to configure the Math Widget: " + mathWidgetApi.getErrorString());
        } else {
            LogUtils.i("======onConfigureEnd======" + mathWidgetApi.getResultAsLaTeX());
        }
    }

    @Override
    public void onRecognitionBegin(MathWidgetApi mathWidgetApi) {
        LogUtils.i("======onRecognitionBegin======" + mathWidgetApi.getResultAsLaTeX());
    }

    @Override
    public void onRecognitionEnd(MathWidgetApi mathWidgetApi) {
        String laTex = mathWidgetApi.getResultAsLaTeX();
        // An empty result gives "". Otherwise each backslash is doubled: the regex \\ matches one
        // backslash, and the replacement \\\\ writes two. The text is then wrapped in backticks,
        // so \frac{1}{2} becomes `\\frac{1}{2}`.
        str = laTex.length() > 0 ? "`" + laTex.replaceAll("\\\\", "\\\\\\\\") + "`" : "";
        LogUtils.i("======onRecognitionEnd======" + str);
        // str is updated even when no listener is set; the listener only receives the value when
        // it is not null.
        if (listener != null) {
            listener.onKeyboardCallback(str);
        } else {
            LogUtils.e("手写键盘未设置监听器，无数据返回");
        }
    }

    @Override
    public void destroyKeyBoard() {
        super.destroyKeyBoard();
        // Both listeners are cleared before release, so the keyboard stops receiving configure and
        // recognition callbacks from the released widget.
        widget.setOnRecognitionListener(null);
        widget.setOnConfigureListener(null);
        widget.release();
    }

    /**
     * Attached to tvCover by init. The first touch on the cover sets it to GONE, and a GONE view
     * gets no further touches, so this runs at most once per shown cover.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view.getId() == R.id.tv_cover) {
                tvCover.setVisibility(View.GONE);
            }
            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    };

    //设置“完成”按钮上显示的文本
    @Override
    public void setNextBtnStat(String stat) {
        // Calls super first and then writes the label to tvNext; getNextBtnStat reads the label
        // back from the view rather than from the base class.
        super.setNextBtnStat(stat);
        tvNext.setText(stat);
    }

    //获取“完成”按钮上显示的文本
    @Override
    public String getNextBtnStat() {
        // Reads the label straight from the view, so it reflects the last setNextBtnStat call or,
        // if there was none, the layout's text.
        return tvNext.getText().toString();
    }

}
