package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.lastUrl;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.blank;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.choose;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.finished;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.graded;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.open;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.submit;
import static com.rennovio.yswapp.jobs.AnsweringJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.ui.widget.keyboard.BaseKeyboard;
import com.rennovio.yswapp.ui.widget.keyboard.ComparisonKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.ExtensibleKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.JudgmentKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.NumberKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.OperatorKeyBoard;
import com.rennovio.yswapp.ui.widget.keyboard.SymbolKeyBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs J34-J39 and J41: each keyboard TestingActivity picks by the blank's input type, and what
 * each key does to the blank's text (the javascript:setSpaceText URL the page gets).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.login();
        SPUtils.getInstance().put("is_auto_switch", true);
    }

    private static void keys(TestingActivity a, BaseKeyboard kb, int blank, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            click(kb, (Integer) idsAndTexts[i]);
            assertEquals("javascript:setSpaceText(" + blank + ", '" + idsAndTexts[i + 1] + "')", lastUrl(a));
        }
    }

    /** Answers the two choice questions of a fresh test of course 11/14. */
    private static void skipChoices(TestingActivity a) {
        choose(a, "A");
        submit(a);
        waitText(a, R.id.tv_current, "2");
        choose(a, "A");
        submit(a);
        waitText(a, R.id.tv_current, "3.1");
    }

    /** Answers the big question (blank sub-question, then choice). */
    private static void skipBig(TestingActivity a, String current) {
        click(blank(a, 0), R.id.btn_1, R.id.layout_submit);
        waitText(a, R.id.tv_current, current + ".2");
        choose(a, "A");
        submit(a);
    }

    /** J34 (input type 4): digits append, no "00", one dot per number, delete / long-press delete, hide. */
    @Test
    public void j34_numberKeyboard() {
        TestingActivity a = open("5003");
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof NumberKeyBoard);
        keys(a, kb, 0, R.id.btn_0, "0", R.id.btn_0, "0", R.id.btn_dot, "0.", R.id.btn_dot, "0.",
                R.id.btn_5, "0.5", R.id.btn_delete, "0.");
        kb.findViewById(R.id.btn_delete).performLongClick();
        assertEquals("javascript:setSpaceText(0, '')", lastUrl(a));
        keys(a, kb, 0, R.id.btn_6, "6", R.id.btn_4, "64");
        click(kb, R.id.tv_hide);
        assertEquals(View.GONE, kb.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
    }

    /** J35 (input type 5): sign once in front, percent once and only after input, ratio, fraction mode. */
    @Test
    public void j35_extensibleKeyboard() {
        TestingActivity a = open("5026");
        skipChoices(a);
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof ExtensibleKeyBoard);
        String before = lastUrl(a);
        click(kb, R.id.btn_percent);
        assertEquals(before, lastUrl(a));
        keys(a, kb, 0, R.id.btn_2, "2", R.id.btn_minus, "-2", R.id.btn_minus, "-2", R.id.btn_8, "-28",
                R.id.btn_percent, "-28%");
        click(kb, R.id.btn_3, R.id.btn_percent);
        assertEquals("javascript:setSpaceText(0, '-28%')", lastUrl(a));
        keys(a, kb, 0, R.id.btn_delete, "-28", R.id.btn_two_dot, "-28:", R.id.btn_delete, "-28");
        click(kb, R.id.btn_delete, R.id.btn_delete, R.id.btn_delete);
        click(kb, R.id.layout_fraction);
        assertEquals(View.VISIBLE, kb.findViewById(R.id.layout_value).getVisibility());
        keys(a, kb, 0, R.id.btn_3, "`\\\\dfrac{3}{}`");
        click(kb, R.id.tv_bottom_value);
        keys(a, kb, 0, R.id.btn_4, "`\\\\dfrac{3}{4}`");
        assertEquals("3", ((android.widget.TextView) kb.findViewById(R.id.tv_top_value)).getText().toString());
        assertEquals("4", ((android.widget.TextView) kb.findViewById(R.id.tv_bottom_value)).getText().toString());
        click(kb, R.id.layout_fraction);
        assertEquals(View.GONE, kb.findViewById(R.id.layout_value).getVisibility());
    }

    /**
     * J36 (input type 6) and J39 (input type 9): the judgment keys put √ or ×; the symbol keys
     * append and delete drops the last; the server grades the judgment mark and the symbol.
     */
    @Test
    public void j36_j39_judgmentAndSymbolKeyboards() {
        TestingActivity a = open("5901");
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof JudgmentKeyBoard);
        keys(a, kb, 0, R.id.btn_wrong, "×", R.id.btn_right, "√");
        click(kb, R.id.layout_submit);
        kb = blank(a, 1);
        assertTrue(kb instanceof SymbolKeyBoard);
        keys(a, kb, 1, R.id.btn_add, "+", R.id.btn_minus, "+-", R.id.btn_multiply, "+-×", R.id.btn_divide, "+-×÷",
                R.id.btn_biger, "+-×÷>", R.id.btn_smaller, "+-×÷><", R.id.btn_equal, "+-×÷><=",
                R.id.btn_left_bracket, "+-×÷><=(", R.id.btn_right_bracket, "+-×÷><=()");
        for (int i = 0; i < 8; i++) click(kb, R.id.btn_delete);
        keys(a, kb, 1, R.id.btn_delete, "");
        keys(a, kb, 1, R.id.btn_multiply, "×");
        click(kb, R.id.layout_submit);
        Intent next = finished(a, "5901");
        assertEquals("1✓", graded(next.getStringExtra("progressId")));
    }

    /** J34-J39: a keyboard built from a layout (attribute constructor) has its keys and submit label. */
    @Test
    public void j34_j38_keyboardsFromALayout() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        BaseKeyboard[] kbs = {new NumberKeyBoard(a, attrs), new OperatorKeyBoard(a, attrs), new ComparisonKeyBoard(a, attrs),
                new ExtensibleKeyBoard(a, attrs), new JudgmentKeyBoard(a, attrs), new SymbolKeyBoard(a, attrs)};
        for (BaseKeyboard kb : kbs) {
            kb.setNextBtnStat("提交");
            assertEquals("提交", kb.getNextBtnStat());
            assertNotNull(kb.findViewById(R.id.tv_hide));
        }
    }

    /** J34: a long press on delete before a listener is set changes nothing, like a tap. */
    @Test
    public void j34_longPressDeleteWithoutListener() {
        NumberKeyBoard kb = new NumberKeyBoard(Robolectric.buildActivity(Activity.class).setup().get());
        kb.str = "12";
        kb.findViewById(R.id.btn_delete).performLongClick();
        assertEquals("12", kb.str);
    }

    /** J37 (input type 7): >, < and = each replace the blank's text. */
    @Test
    public void j37_comparisonKeyboard() {
        TestingActivity a = open("5003");
        skipBig(a, "3");
        waitText(a, R.id.tv_current, "4");
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof ComparisonKeyBoard);
        keys(a, kb, 0, R.id.btn_biger, ">", R.id.btn_smaller, "<", R.id.btn_equal, "=");
        assertEquals("下一空", kb.getNextBtnStat());
        click(kb, R.id.tv_hide);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
    }

    /** J38 (input type 8): +, -, ×, ÷ append to the blank's text. */
    @Test
    public void j38_operatorKeyboard() {
        TestingActivity a = open("5004");
        skipChoices(a);
        skipBig(a, "3");
        waitText(a, R.id.tv_current, "4");
        BaseKeyboard kb = blank(a, 0);
        assertTrue(kb instanceof OperatorKeyBoard);
        keys(a, kb, 0, R.id.btn_add, "+", R.id.btn_minus, "+-", R.id.btn_multiply, "+-×", R.id.btn_divide, "+-×÷");
        click(kb, R.id.tv_hide);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
    }

    /**
     * J41: input type 2 and, with handwriting switched off (the server's update info), a
     * handwriting type use the system keyboard; typed text fills the blank and the answer.
     */
    @Test
    public void j41_systemKeyboard() {
        TestingActivity a = open("5902");
        EditText edit = a.findViewById(R.id.edit);
        blank(a, 1);
        assertTrue(edit.isFocusable());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        edit.setText("100");
        assertEquals("javascript:setSpaceText(1, '100')", lastUrl(a));
        assertEquals(null, blank(a, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        edit.setText("100");
        assertEquals("javascript:setSpaceText(0, '100')", lastUrl(a));
        submit(a);
        Intent next = finished(a, "5902");
        assertEquals("1✓", graded(next.getStringExtra("progressId")));
    }
}
