/*
 * Runs one answering session in a WebView that loads a local question page and talks to it both
 * ways. The page calls JSInterface.onJsLoaded once it is ready; that fetches a batch of questions
 * from one of three sources, chosen by the "from" extra, and showQuestion pushes each question to
 * the page as JSON. Taps on blanks come back through onClickItem, which opens the matching
 * keyboard. Keyboard callbacks and the text watcher write into the shared answer map, keyed by the
 * current blank index. submit() sends the map, and finishTesting() then moves to the next
 * question, shows analysis, or opens the analysis screen. The pointer fields current_question,
 * current_small_question, current_space and total_space are shared by all of these steps.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.HtmlUtil;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.ralvirix.app.baselibrary.common.utils.MyTimeUtil;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.QuestionBigSpaces;
import com.rennovio.yswapp.data.bean.SubmitResult;
import com.rennovio.yswapp.data.bean.Testing;
import com.rennovio.yswapp.data.bean.UpdateInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.widget.CorrectionFailedDialog;
import com.rennovio.yswapp.ui.widget.CorrectionSuccessDialog;
import com.rennovio.yswapp.ui.widget.CounterDialog;
import com.rennovio.yswapp.ui.widget.FeedbackDialog;
import com.rennovio.yswapp.ui.widget.MyTextWatcher;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.ui.widget.keyboard.BaseKeyboard;
import com.rennovio.yswapp.ui.widget.keyboard.ComparisonKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.ExtensibleKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.JudgmentKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.MyScriptKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.NumberKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.OperatorKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.SymbolKeyBoard;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 答题页面
 * <p>
 * webview注意事项：
 * <p>
 * 1、webview js调用java 方法 异步执行
 */
public class TestingActivity extends BaseActivity implements BaseKeyboard.KeyboardClickListener, CorrectionFailedDialog.ICorrectionListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.layout_keyboard)
    FrameLayout layoutKeyboard;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.layout_webview)
    RelativeLayout layoutWebView;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Passed unchanged to the question fetch calls and set to "1" when wrong-question correction
     * continues; onCreate overwrites it with the intent extra, which is null when the extra is
     * absent.
     */
    private String isAgain = "0";
    /**
     * Decides which fetch onJsLoaded uses, whether the countdown runs, and what toAnalysisActivity
     * forwards.
     */
    private String from; //AnalysisActivity,PlayGameDialog,WrongQuestionListActivity
    private String examId; // 试卷ID WrongQuestionListActivity 下有
    private String questionId; // 错题ID WrongQuestionListActivity 下有
    /**
     * Fixed subject sent with every question fetch.
     */
    private String subjectId = "1";
    private String userId;
    /**
     * Server progress for this session; present_number plus current_question gives the displayed
     * question number.
     */
    private Testing.DataBean.ProgressBean progress;
    /**
     * Current batch of questions; current_question indexes into it.
     */
    private List<Testing.DataBean.QuestionLibBean> questionLib;
    /**
     * Question now on screen; submissions, feedback and the keyboard lookup read its id, type and
     * input types.
     */
    private Testing.DataBean.QuestionLibBean questionLibBean;
    /**
     * Answers keyed by blank index (or choice position); replaced, not merged, for each new
     * question, and null means nothing has been entered yet.
     */
    private LinkedHashMap<Integer, String> answer;
    /**
     * Timestamp taken when the current question was shown and sent as the start time of the
     * submission.
     */
    private String startTime;
    /**
     * The one custom keyboard attached to layoutKeyboard, or null when the system soft input is
     * used or none is shown.
     */
    BaseKeyboard keyboard;
    FrameLayout.LayoutParams layoutParams;
    /**
     * Sent with normal-question submissions; set only in wrong-question mode.
     */
    private String examType; //errorQuestionExam
    private String kpId;
    private String subQuestionId;
    private QuestionBigSpaces subQuestion; // 当前小题：其空按小题的 input_type 开键盘
    /**
     * Non-null only while the sub-questions of a big_spaces question are being walked;
     * showQuestion clears it when it shows the last sub-question.
     */
    private List<QuestionBigSpaces> questionBigSpaces;
    /**
     * Countdown used only in game mode; cancelled in onDestroy.
     */
    private CountDownTimer timer;
    private String game_index;
    /**
     * Overwritten by the update-info response when it arrives; when false, every handwriting
     * keyboard case falls back to the system soft input.
     */
    private boolean show_myscript_keyboard = true; // 开关

    /**
     * JS函数
     * setFocus(index)           //设置焦点
     * showQuestion(String json) //根据类型显示题目内容
     * scrollToUpKeyboard()
     * scrollToTop()
     * setSpaceText(index, text)
     * showQuestionAnalysis()    //显示分析
     * <p>
     * JS onJsLoaded 回调函数
     * autoSwitch 是否自动跳转到下一题
     * onClickItem 点击空
     * onChoiceAnswer 获取选择答案
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        ButterKnife.bind(this);
        showLoading();
        // Fetched in parallel with page loading, so a keyboard opened before this response arrives
        // still uses the previous flag value.
        DataProvider.getUpdateInfo(new DataListener<UpdateInfo>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(UpdateInfo data) {
                if (data == null) return;
                show_myscript_keyboard = data.show_myscript_keyboard;
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // Every extra is read as a string, so a missing extra leaves the field null.
        isAgain = getIntent().getStringExtra("isAgain");
        kpId = getIntent().getStringExtra("kpId");
        game_index = getIntent().getStringExtra("game_index");
        userId = UserManager.getUserId();
        from = getIntent().getStringExtra("from");
        examId = getIntent().getStringExtra("examId");
        questionId = getIntent().getStringExtra("questionId");
        // Wrong-question mode is the only case that sets examType on entry.
        if ("WrongQuestionListActivity".equals(from)) {
            examType = "errorQuestionExam";
        }

        /*初始化布局*/
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // Font setting 1 zooms page text to 70% and 3 to 130%; 2 and any other value keep the
        // WebView's default zoom.
        switch (SPUtils.getInstance().getInt("fontSize_id")) {
            case 1:
                webSettings.setTextZoom(70);
                break;
            case 2:
                break;
            case 3:
                webSettings.setTextZoom(130);
                break;
        }


        // Nothing is fetched here; loading starts only when the page calls back onJsLoaded through
        // the interface registered next under the name "js_call_java".
        webView.loadUrl("file:///android_asset/Question/question.html");
        webView.addJavascriptInterface(new JSInterface(), "js_call_java");

        // The field stays unfocusable until showKeyboard picks the system soft input for a blank.
        edit.setFocusable(false);
        // Mirrors system-keyboard text into the focused blank on the page and into the answer map.
        // Clearing the field with setText("") also runs this and stores an empty string for the
        // current blank; before any question is shown, answer is null and the change is ignored.
        edit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (answer == null) return;
                // The text is escaped because it is placed inside a single-quoted JavaScript
                // string in a javascript: URL.
                webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + toJsStringLiteral(s.toString()) + "')");
                answer.put(current_space, s.toString());
            }
        });
    }

    public static String toJsStringLiteral(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Back returns result code 2 to the caller. Feedback reads questionLibBean.id, so it needs a
     * question to have been shown.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.iv_write, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(2);
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_write:
                Intent intent = new Intent();
                intent.setClass(this, PaintActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_msg:
                new FeedbackDialog(this, questionLibBean.id);
                break;
        }
    }

    /**
     * Offset from progress.present_number into questionLib for plain questions.
     */
    private int current_question = 0; //普通题目指针
    /**
     * Index of the sub-question being shown within questionBigSpaces.
     */
    private int current_small_question = 0; // 大题小题指针
    /**
     * Blank that keyboard input goes to; set by the page's onClickItem and advanced by
     * onClickNext.
     */
    private int current_space = 0; //当题的空指针
    /**
     * Blank count of the current question, taken from empty_count; it decides when the next-button
     * label changes to "提交".
     */
    private int total_space = 0; //普通题目空的总数
    /**
     * Picks the submit endpoint: "normal" for plain questions, "small" for a sub-question, "big"
     * once the last sub-question has been shown.
     */
    private String submitType = "normal"; // normal 普通题 small 大题小题 big 大题
    /**
     * The countdown starts on the first submit only; CounterDialog's cancel sets this back to true
     * so the next submit starts a fresh countdown.
     */
    private boolean firstSubmit = true; // 首次提交

    /**
     * Moves focus to the next blank, or submits from the last one. With total_space 3: from blank
     * 0 it goes to 1 with "下一空"; from 1 it goes to 2 and the label becomes "提交"; on 2 with that
     * label it removes the keyboard, shows the submit button and calls submit().
     */
    @Override
    public void onClickNext() {
        if (current_space < total_space - 1) {
            current_space++;
            webView.loadUrl("javascript:setFocus(" + current_space + ")");
            if (current_space == total_space - 1) {
                keyboard.setNextBtnStat("提交");
            } else {
                keyboard.setNextBtnStat("下一空");
            }
        } else {
            if ("提交".equals(keyboard.getNextBtnStat())) {
                if (keyboard != null) {
                    keyboard.destroyKeyBoard();
                    keyboard = null;
                    btnSubmit.setVisibility(View.VISIBLE);
                }
                submit();
            }
        }
    }

    @Override
    public void onClickDenominator() {

    }

    @Override
    public void onClickFractional() {

    }

    @Override
    public void onClickMolecular() {

    }

    /**
     * The keyboard callbacks below each replace the current blank's entry, so the text passed in
     * is taken as the blank's whole content, and it is mirrored to the page with setSpaceText.
     */
    @Override
    public void onClickMinus(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickPercent(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickDot(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    /**
     * The map keeps the raw text. Only the copy sent to the page has its backslash doubled, so
     * "\dfrac{1}{2}" reaches JavaScript as "\\dfrac{1}{2}", which the JS literal turns back into a
     * single backslash.
     */
    @Override
    public void onClickNumber(String number) {
        answer.put(current_space, number);
        if (number != null && number.contains("\\dfrac{")) {
            number = number.replace("\\dfrac{", "\\\\dfrac{");
        }
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + number + "')");
    }

    @Override
    public void onClickAdd(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickMultiply(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickEqual(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickDivide(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickRight(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickWrong(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickBiger(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    @Override
    public void onClickSmaller(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    /**
     * The page gets the text unchanged, and the map gets a normalised copy. A doubled backslash
     * collapses to one, so "\\frac" is stored as "\frac". If the text holds '%', every single
     * quote is removed, so "'50%'" is stored as 50%. Empty or null text is stored as is.
     */
    @Override
    public void onKeyboardCallback(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");

        if (!TextUtils.isEmpty(text)) {
            if (text.contains("\\\\")) {
                text = text.replace("\\\\", "\\");
            }

            if (text.contains("%")) {
                text = text.replace("'", "");
            }
        }
        answer.put(current_space, text);
    }

    @Override
    public void onClickDelete(String text) {
        webView.loadUrl("javascript:setSpaceText(" + current_space + ", '" + text + "')");
        answer.put(current_space, text);
    }

    /**
     * The custom keyboard was hidden, so the submit button has to come back.
     */
    @Override
    public void onClickHide() {
        btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the screen into wrong-question mode and resets the question, sub-question and blank
     * pointers and the submit type before refetching. The flow then matches onJsLoaded's
     * wrong-question branch, except that loading is not hidden. A finished progress ("1") leaves
     * the screen without a new question.
     */
    @Override
    public void onContinueToCorrection() { //继续纠错
        from = "WrongQuestionListActivity";
        examType = "errorQuestionExam";
        isAgain = "1";
        current_question = 0;
        current_small_question = 0;
        current_space = 0;
        total_space = 0;
        submitType = "normal";

        DataProvider.getWrongQuestion(examId, questionId, subjectId,
                userId, new DataListener<Testing>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Testing data) {
                        if (data == null || data.data == null || data.data.progress == null || data.data.questionLib == null) {
                            MyToast.show(TestingActivity.this, "数据加载失败");
                            return;
                        }
                        progress = data.data.progress;
                        questionLib = data.data.questionLib;
                        if ("1".equals(progress.finished)) {
                            return;
                        }
                        showQuestion(progress, questionLib);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * The first call starts the game countdown. While the button reads "下一题" (set after analysis
     * is shown), pressing it advances a pointer and shows the next question without sending
     * anything. Otherwise the answer map must be non-empty, and the request goes to the endpoint
     * chosen by submitType.
     */
    private void submit() {
        if (firstSubmit) {
            startCounter();
            firstSubmit = false;
        }

        firstSubmit = false;
        // The sub-question pointer is advanced only while a big_spaces question is being walked;
        // otherwise the plain question pointer moves.
        if ("下一题".equals(btnSubmit.getText())) { // 解析
            btnSubmit.setText("提交");
            if (questionBigSpaces == null) {
                current_question++;
            } else {
                current_small_question++;
            }
            showQuestion(progress, questionLib);
        } else {
            if (answer == null || answer.size() == 0) {
                MyToast.show(this, "答案不能为空");
                return;
            }
            // Only "normal" sends examType and examId, only "small" sends subQuestionId, and "big"
            // sends neither. All three listeners show loading while waiting, hide it on any
            // result, and pass a usable result to finishTesting.
            switch (submitType) {
                case "normal":
                    DataProvider.submitNormalQuestion("1", userId,
                            progress.id, questionLibBean.id, answer, startTime,
                            MyTimeUtil.getTimeStamp(), examType, examId, new DataListener<SubmitResult>() {
                                @Override
                                public void onLoading() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(SubmitResult data) {
                                    hideLoading();
                                    if (data == null || data.data == null) {
                                        MyToast.show(TestingActivity.this, "数据加载失败");
                                        return;
                                    }
                                    finishTesting(data);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    hideLoading();
                                }
                            });
                    break;
                case "small":
                    DataProvider.submitSmallQuestion("1", userId,
                            progress.id, questionLibBean.id, subQuestionId, answer,
                            startTime, MyTimeUtil.getTimeStamp(), new DataListener<SubmitResult>() {
                                @Override
                                public void onLoading() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(SubmitResult data) {
                                    hideLoading();
                                    if (data == null || data.data == null) {
                                        MyToast.show(TestingActivity.this, "数据加载失败");
                                        return;
                                    }
                                    finishTesting(data);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    hideLoading();
                                }
                            });
                    break;

                case "big":
                    DataProvider.submitBigQuestion("1", userId,
                            progress.id, questionLibBean.id, answer,
                            startTime, MyTimeUtil.getTimeStamp(), new DataListener<SubmitResult>() {
                                @Override
                                public void onLoading() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(SubmitResult data) {
                                    hideLoading();
                                    if (data == null || data.data == null) {
                                        MyToast.show(TestingActivity.this, "数据加载失败");
                                        return;
                                    }
                                    finishTesting(data);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    hideLoading();
                                }
                            });
                    break;
            }
        }

    }

    /**
     * Methods the page calls through "js_call_java". Per the class comment they run
     * asynchronously, off the UI thread, so view work in onClickItem is posted to the UI thread.
     */
    private class JSInterface {
        /**
         * Called by the page once it is ready, and fetches the first batch from the source chosen
         * by "from". Every branch rejects a response missing data, progress or questionLib with a
         * toast, and stops without showing anything when progress.finished is "1". Game mode also
         * shows the level label "第N关" built from game_index.
         */
        @JavascriptInterface
        public void onJsLoaded() {
            if ("WrongQuestionListActivity".equals(from)) {
                DataProvider.getWrongQuestion(examId, questionId, subjectId,
                        userId, new DataListener<Testing>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(Testing data) {
                                hideLoading();
                                if (data == null || data.data == null || data.data.progress == null || data.data.questionLib == null) {
                                    MyToast.show(TestingActivity.this, "数据加载失败");
                                    return;
                                }
                                progress = data.data.progress;
                                questionLib = data.data.questionLib;
                                if ("1".equals(progress.finished)) {
                                    return;
                                }
                                showQuestion(progress, questionLib);
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideLoading();
                            }
                        });
            } else if ("PlayGameDialog".equals(from)) {
                DataProvider.Games_FetchQuestion(subjectId, userId, kpId, isAgain, new DataListener<Testing>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Testing data) {
                        hideLoading();
                        if (data == null || data.data == null || data.data.progress == null || data.data.questionLib == null) {
                            MyToast.show(TestingActivity.this, "数据加载失败");
                            return;
                        }
                        tvDeadline.setVisibility(View.VISIBLE);
                        tvDeadline.setText("第" + game_index + "关");
                        progress = data.data.progress;
                        questionLib = data.data.questionLib;
                        if ("1".equals(progress.finished)) {
                            return;
                        }
                        showQuestion(progress, questionLib);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }
                });
            } else {
                DataProvider.getTestingData(subjectId, userId, kpId, isAgain, new DataListener<Testing>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(Testing data) {
                        hideLoading();
                        if (data == null || data.data == null || data.data.progress == null || data.data.questionLib == null) {
                            MyToast.show(TestingActivity.this, "数据加载失败");
                            return;
                        }
                        progress = data.data.progress;
                        questionLib = data.data.questionLib;
                        if ("1".equals(progress.finished)) {
                            return;
                        }
                        showQuestion(progress, questionLib);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }
                });
            }
        }

        /**
         * Replaces the whole answer map with the selected choices by position, so ["A","C"]
         * becomes {0:"A", 1:"C"}. A null array leaves an empty map, which submit() rejects.
         */
        @JavascriptInterface
        public void onChoiceAnswer(String[] answers) {
            LogUtils.i("======onChoiceAnswer======>" + JsonUtil.toJson(answers));
            answer = new LinkedHashMap<>();
            if (answers != null) {
                for (int i = 0; i < answers.length; i++) {
                    answer.put(i, answers[i]);
                }
            }
        }

        /**
         * The page passes the blank index as a string, and a non-numeric value throws
         * NumberFormatException. The keyboard follows the sub-question's type when one is shown,
         * otherwise the question's type.
         */
        @JavascriptInterface
        public void onClickItem(String index) {
            current_space = Integer.parseInt(index);
            LogUtils.i("======onClickItem======>" + current_space);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(subQuestion != null ? subQuestion.type : questionLibBean.type, current_space);
                }
            });
        }

        /**
         * Stored so finishTesting can skip the analysis step and go straight to the next question.
         */
        @JavascriptInterface
        public void autoSwitch(boolean autoSwitch) {
            LogUtils.i("=========autoSwitch==========>" + autoSwitch);
            SPUtils.getInstance().put("is_auto_switch", autoSwitch);
        }

    }

    /**
     * Replaces any open keyboard with the one the blank's input-type code asks for, and does so
     * only for empty_spaces questions. The codes come from questionLibBean.input_type, followed by
     * the current sub-question's option codes, and the code at position index is used. The page is
     * then scrolled so the blank sits above the keyboard.
     */
    private void showKeyboard(String question_type, int index) {

        // Removing the old keyboard first keeps at most one attached, even when the new type turns
        // out not to need one.
        if (keyboard != null) {
            keyboard.destroyKeyBoard();
            keyboard = null;
        }
        if (questionLibBean == null || !"empty_spaces".equals(question_type)) {
            return;
        }

        int input_type = 0;
        // 元素可能是 Integer 或 Double，按原样保存
        List list = new ArrayList<>();
        // Gson can produce either a list or a LinkedTreeMap for input_type. Map values are taken
        // in iteration order with any decimal part dropped, so 4.0 becomes 4.
        if (questionLibBean.input_type instanceof List) {
            list.addAll((ArrayList) questionLibBean.input_type);
        } else if (questionLibBean.input_type instanceof LinkedTreeMap) {
            Set<Map.Entry<Object, Object>> entrys = ((LinkedTreeMap) questionLibBean.input_type).entrySet();
            for (Map.Entry<Object, Object> entry : entrys) {
                String value = String.valueOf(entry.getValue());
                if (value.contains(".")) {
                    value = value.substring(0, value.indexOf("."));
                }
                list.add(Integer.parseInt(value));
            }
        }

        // Sub-question option codes are appended after the question's own codes, not substituted
        // for them.
        if (subQuestion != null && subQuestion.options != null) {
            for (QuestionBigSpaces.OptionsBean o : subQuestion.options) {
                list.add(o.inputType);
            }
        }
        // With no codes at all, no keyboard is opened and the page is not scrolled.
        if (list.size() <= 0) {
            return;
        }
        // index must be below list.size() or get() throws. Example: list [4.0, 6] and index 0 give
        // "4.0", cut to "4", which selects the numeric keyboard.
        String input_type_str = "" + list.get(index);
        if (input_type_str.contains(".")) {
            input_type_str = input_type_str.substring(0, input_type_str.indexOf("."));
        }
        LogUtils.i("========input_type_str========>" + input_type_str);
        input_type = Integer.parseInt(input_type_str);
        // Code 2 uses the system soft input and keeps the submit button visible. Codes 4 to 9 each
        // map to a fixed keyboard. Codes 10, 11, 14, 15, 16 and any other code use the handwriting
        // keyboard with its own mode argument, or the system soft input when
        // show_myscript_keyboard is false.
        switch (input_type) {
            case 2:
                edit.setText("");
                btnSubmit.setVisibility(View.VISIBLE);
                edit.setFocusable(true);
                KeyboardUtils.showSoftInput(edit);
                break;
            case 4: // 数值键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new NumberKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                break;
            case 5: //拓展键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new ExtensibleKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 6: //判断键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new JudgmentKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                break;
            case 7: //比较键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new ComparisonKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                break;
            case 8: // 运算键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new OperatorKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                break;
            case 9:// 符号键盘
                btnSubmit.setVisibility(View.GONE);
                keyboard = new SymbolKeyBoard(this);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                break;
            case 10:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 2);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
            case 11:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 1);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
            case 14:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 5);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
            case 15:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 4);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
            case 16:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 6);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
            default:
                btnSubmit.setVisibility(View.GONE);
                if (show_myscript_keyboard) {
                    keyboard = new MyScriptKeyBoard(this, 0);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(250));
                } else {
                    edit.setFocusable(true);
                    KeyboardUtils.showSoftInput(edit);
                }
                break;
        }
        if (keyboard == null) btnSubmit.setVisibility(View.VISIBLE); // 系统键盘（手写关闭时也是）没有提交键

        // A keyboard on the last blank shows "提交", so onClickNext submits from there instead of
        // moving on.
        if (keyboard != null && layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
            keyboard.setLayoutParams(layoutParams);
            layoutKeyboard.addView(keyboard);
            keyboard.setOnKeyboardListener(this);
            if (index == total_space - 1) {
                keyboard.setNextBtnStat("提交");
            } else {
                keyboard.setNextBtnStat("下一空");
            }
        }
        // Runs for every opened blank, whether or not a custom keyboard was attached.
        webView.loadUrl("javascript:scrollToUpKeyboard('" + index + "')");
    }

    /**
     * Shows the question that the pointers select. When questionBigSpaces is null it steps through
     * plain questions; otherwise it shows the next sub-question of the current big_spaces
     * question. It resets the system input field and subQuestion first, and ends by stamping
     * startTime, which early returns skip.
     */
    private void showQuestion(Testing.DataBean.ProgressBean progress,
                              List<Testing.DataBean.QuestionLibBean> questionLib) {
        if (progress == null || questionLib == null) {
            return;
        }
        edit.setText("");
        subQuestion = null;
        if (questionBigSpaces == null) {
            int present_number = progress.present_number;
            int question_number = progress.question_number;
            // Example: present_number 3 and question_number 5 show questions 3, 4 and 5 for
            // current_question 0 to 2. At 3, 6 > 5 opens the analysis screen.
            if (present_number + current_question > question_number) {
                toAnalysisActivity(progress.id);
                return;
            }
            tvCurrent.setText("" + (present_number + current_question));
            tvTotal.setText("共" + question_number);
            webView.loadUrl("javascript:scrollToTop()");

            // If the batch holds no entry at current_question, questionLibBean keeps the previous
            // question.
            if (questionLib.size() > current_question) {
                questionLibBean = questionLib.get(current_question);
            }
            if (questionLibBean != null) {
                total_space = questionLibBean.empty_count;
                answer = new LinkedHashMap<>();

                // Single-choice and multiple-choice questions both use toQuestionMultipleMany and
                // the normal submit path.
                if ("multiple_one".equals(questionLibBean.type)) { //多选一判断
                    String json = JsonUtil.toJson(questionLibBean.toQuestionMultipleMany(
                            progress.question_number, progress.present_number, false, progress.id));
                    // htmlChange is applied before the JSON is put inside a single-quoted
                    // JavaScript string.
                    json = HtmlUtil.htmlChange(json);
                    submitType = "normal";
                    webView.loadUrl("javascript:showQuestion('" + json + "')");
                } else if ("multiple_many".equals(questionLibBean.type)) {//多选多判断
                    String json = JsonUtil.toJson(questionLibBean.toQuestionMultipleMany(
                            progress.question_number, progress.present_number, false, progress.id));
                    json = HtmlUtil.htmlChange(json);
                    submitType = "normal";
                    webView.loadUrl("javascript:showQuestion('" + json + "')");
                } else if ("empty_spaces".equals(questionLibBean.type)) { //填空判断
                    String json = JsonUtil.toJson(questionLibBean.toQuestionEmptySpaces(
                            progress.question_number, progress.present_number, false, progress.id));
                    json = HtmlUtil.htmlChange(json);
                    submitType = "normal";
                    webView.loadUrl("javascript:showQuestion('" + json + "')");

                    //强制焦点
                    webView.loadUrl("javascript:setFocus(0)");

                } else if ("big_spaces".equals(questionLibBean.type)) { //大小题判断
                    // Sets questionBigSpaces to the sub-question list, so later showQuestion calls
                    // take the sub-question branch until the last one is reached. The label reads
                    // question.sub-question: present 3, current_question 1 and sub-question 0 give
                    // "4.1".
                    questionBigSpaces = questionLibBean.toQuestionBigSpaces(
                            progress.question_number, progress.present_number, false, progress.id);
                    tvCurrent.setText(present_number + current_question + "." + (current_small_question + 1));
                    // The list must not be empty, or get() throws.
                    final QuestionBigSpaces questionBigSpaces = this.questionBigSpaces.get(current_small_question);
                    if (questionBigSpaces == null) {
                        return;
                    }
                    String json = JsonUtil.toJson(questionBigSpaces);
                    json = HtmlUtil.htmlChange(json);
                    // A new map is started only when the sub-question has options; otherwise the
                    // map created for the parent question stays in use.
                    if (questionBigSpaces.options != null) {
                        answer = new LinkedHashMap<>();
                    }
                    subQuestionId = questionBigSpaces.subQuestionId;
                    subQuestion = questionBigSpaces;
                    submitType = "small";
                    webView.loadUrl("javascript:showQuestion('" + json + "')");

                    if ("empty_spaces".equals(questionBigSpaces.type)) {
                        //强制焦点
                        webView.loadUrl("javascript:setFocus(0)");
                    }
                }
            }
        } else {
            // Later sub-questions of the current big_spaces question, shown with the same "N.M"
            // label.
            tvCurrent.setText(progress.present_number + current_question + "."
                    + (current_small_question + 1));
            final QuestionBigSpaces questionBigSpaces = this.questionBigSpaces.get(current_small_question);
            if (questionBigSpaces == null) {
                return;
            }
            String json = JsonUtil.toJson(questionBigSpaces);
            json = HtmlUtil.htmlChange(json);
            if (questionBigSpaces.options != null) {
                answer = new LinkedHashMap<>();
            }
            subQuestionId = questionBigSpaces.subQuestionId;
            subQuestion = questionBigSpaces;
            submitType = "small";
            webView.loadUrl("javascript:showQuestion('" + json + "')");

            // On the last sub-question the walk ends: the list is cleared, the pointer reset,
            // answer set to null and submitType set to "big". The next submit therefore uses the
            // big endpoint, and the next advance moves current_question. With 3 sub-questions, the
            // first two are submitted as "small" and the third as "big". The last one gets no
            // forced focus.
            if (current_small_question >= this.questionBigSpaces.size() - 1) {
                this.questionBigSpaces = null;
                current_small_question = 0;
                answer = null;
                submitType = "big";
            } else if ("empty_spaces".equals(questionBigSpaces.type)) {
                //强制焦点
                webView.loadUrl("javascript:setFocus(0)");
            }
        }
        startTime = MyTimeUtil.getTimeStamp();
    }

    /**
     * Handles a submit response. If the server reports failure, its message is shown and nothing
     * moves. A finished wrong-question exam opens the success or failure dialog, and the failure
     * dialog calls back onContinueToCorrection on this screen. Any other result either advances or
     * shows analysis first.
     */
    private void finishTesting(SubmitResult result) {
        if (result.success) {
            if (result.finished && "errorQuestionExam".equals(result.examType)) { //错题
                if (result.isCorrect()) { //成功
                    new CorrectionSuccessDialog(this);
                } else { //失败
                    new CorrectionFailedDialog(this, this);
                }
            } else { //其他考试
                // An unset auto-switch preference reads as false, so analysis is shown unless the
                // page has turned auto-switch on.
                boolean auto = SPUtils.getInstance().getBoolean("is_auto_switch");
                boolean isAnalysis = !TextUtils.isEmpty(questionLibBean.fenxi);
                // Advances straight away when auto-switch is on or the question has no analysis
                // text (fenxi).
                if (auto || !isAnalysis) {
                    if (questionBigSpaces == null) {
                        current_question++;
                    } else {
                        current_small_question++;
                    }
                    showQuestion(progress, questionLib);
                } else {
                    int present_number = progress.present_number;
                    int question_number = progress.question_number;
                    // Example: present_number 3, current_question 2 and question_number 5 give 5
                    // >= 5, so the last question goes to the analysis screen instead of showing
                    // analysis inline.
                    if (present_number + current_question >= question_number) {
                        toAnalysisActivity(progress.id);
                    } else {
                        webView.loadUrl("javascript:showQuestionAnalysis()");
                        // The changed label makes the next submit() advance instead of sending
                        // again.
                        btnSubmit.setText("下一题");
                    }
                }
            }
        } else {
            MyToast.show(this, result.msg);
        }
    }

    /**
     * Closes this screen and opens AnalysisActivity for the given progress id, passing kpId, from
     * and, in game mode, the level index. When this screen was opened from AnalysisActivity, a
     * finish event is posted first, which the earlier analysis screen can act on.
     */
    private void toAnalysisActivity(String progressId) {
        if ("AnalysisActivity".equals(from)) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.code_finish_analysis_activity, null));
        }

        Intent intent = new Intent();
        intent.setClass(TestingActivity.this, AnalysisActivity.class);
        intent.putExtra("progressId", progressId);
        intent.putExtra("kpId", kpId);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        if ("PlayGameDialog".equals(from)) {
            intent.putExtra("game_index", game_index);
        }
        startActivity(intent);
        finish();
    }

    /*启动计时器*/
    private void startCounter() {
        // Only game mode has a countdown.
        if ("PlayGameDialog".equals(from)) {
            tvDeadline.setVisibility(View.VISIBLE);
            // Resumes from the milliseconds saved by the last tick, and a stored 0 (or no value)
            // means a fresh 10 * 60 * 1000 = 600000 ms.
            long deadline = SPUtils.getInstance().getLong("deadline", 0);
            if (deadline == 0) {
                deadline = 10 * 60 * 1000;
            }
            // Ticks once a second.
            timer = new CountDownTimer(deadline, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Saving the remaining time on every tick is what lets a later session resume
                    // where this one stopped. The mm:ss format shows 599000 ms as 09:59.
                    SPUtils.getInstance().put("deadline", millisUntilFinished);
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                    tvDeadline.setText(TimeUtils.millis2String(millisUntilFinished, sdf));
                }

                // Time is up: the level label is restored and the saved time cleared, so the next
                // countdown starts from the full ten minutes. The dialog's cancel re-arms
                // firstSubmit so the next submit starts a new countdown.
                @Override
                public void onFinish() {
                    tvDeadline.setText("第" + game_index + "关");
                    SPUtils.getInstance().put("deadline", 0L);
                    new CounterDialog(context, new CounterDialog.MyClickListener() {
                        @Override
                        public void onCancel() {
                            firstSubmit = true;
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * A game-over event closes this screen.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event.code == BaseEvent.code_game_over) {
            finish();
        }
    }

    /**
     * Cancelling the timer stops ticks from updating the view and the saved deadline after the
     * screen is gone. The WebView is detached from its parent before it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (webView != null) {
            layoutWebView.removeView(webView);
            webView.destroy();
        }
    }

}
