/*
 * Exercises the scratch paper reached from the test screen's write icon. Strokes go to the palette
 * view as raw touch events, and the undo/redo state is read back from the two buttons' alpha. The
 * single test follows a set order: draw, switch colour, undo twice, redo, erase, clear, close.
 * toolbar() is checked after the steps because each one changes what can be undone or redone.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.loaded;
import static com.rennovio.yswapp.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.activity.PaintActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J46: scratch paper (PaintActivity, PaletteView) opened from a test's iv_write. */
@RunWith(RobolectricTestRunner.class)
public class PaintJobsTest {

    /**
     * Set once PaintActivity has been started. stroke, toolbar and tap all read it, so they must
     * not run before then.
     */
    private PaintActivity paint;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.login();
    }

    /**
     * Sends one gesture straight to the palette view: a down at the start, moves to the midpoint
     * and then the end, and an up. The events are 10 ms apart from one down time. For example,
     * stroke(10, 10, 100, 100) passes through (55, 55).
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        View board = paint.findViewById(R.id.palette_view);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** "undo redo" as the toolbar shows them: 1 = available, 0 = greyed out (alpha 0.5). */
    private String toolbar() {
        // Only an alpha of exactly 1 counts as available; any other value reads as 0. So "10"
        // means undo is on and redo is off.
        return (paint.findViewById(R.id.undo).getAlpha() == 1f ? "1" : "0")
                + (paint.findViewById(R.id.redo).getAlpha() == 1f ? "1" : "0");
    }

    private void tap(int id) {
        click(paint.findViewById(id));
    }

    @Test
    public void j46_scratchPaper_drawUndoRedoEraseClear() {
        Intent i = new Intent().setClass(RuntimeEnvironment.getApplication(), TestingActivity.class)
                .putExtra("isAgain", "0").putExtra("kpId", "5004");
        // The intent carries the extras TestingActivity reads. The question counter showing 1
        // confirms the first question loaded before the write icon is tapped.
        TestingActivity t = loaded(Robolectric.buildActivity(TestingActivity.class, i).setup().get());
        assertEquals("1", text(t, R.id.tv_current));
        click(t.findViewById(R.id.iv_write));
        paint = follow(t, PaintActivity.class);
        View colours = paint.findViewById(R.id.layout_color_select);

        // On a fresh board neither undo nor redo is available.
        assertEquals("00", toolbar());
        tap(R.id.undo); // harmless mistake: nothing to undo yet
        assertEquals("00", toolbar());

        tap(R.id.red);
        stroke(10, 10, 100, 100);
        assertEquals(View.GONE, colours.getVisibility()); // drawing hides the colour row
        assertEquals("10", toolbar());
        tap(R.id.pan);
        assertEquals(View.VISIBLE, colours.getVisibility());
        tap(R.id.blue);
        stroke(20, 200, 150, 220);

        // With two strokes drawn, the first undo leaves one stroke to undo and one to redo, and
        // the second undo leaves nothing to undo.
        tap(R.id.undo);
        assertEquals("11", toolbar());
        tap(R.id.undo);
        assertEquals("01", toolbar());
        tap(R.id.redo);
        assertEquals("11", toolbar());
        // a new stroke (here with the eraser) drops what could be redone
        tap(R.id.eraser);
        stroke(10, 10, 60, 60);
        // After the eraser stroke only undo is lit, and the redo tap that follows changes nothing.
        assertEquals("10", toolbar());
        tap(R.id.redo);
        assertEquals("10", toolbar());

        // Clear leaves nothing to undo or redo, so the clear itself cannot be undone from the
        // toolbar.
        tap(R.id.clear);
        assertEquals("00", toolbar());
        tap(R.id.close);
        assertTrue(paint.isFinishing());
    }
}
