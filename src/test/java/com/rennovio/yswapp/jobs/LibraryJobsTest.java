/*
 * Tests three library components on a bare Activity. A bar chart is drawn into a ShadowCanvas, and
 * the text it records is compared with MyValueFormatter's output. MySurfaceView's play, pause and
 * mobile-data prompt are run while the ConnectivityManager shadow switches the active network.
 * TouchCaptureView turns hand-built MotionEvents into Tool calls, which RecordingTool logs as
 * strings, so each whole sequence, including palm rejection and simulated events, is checked with
 * one list comparison. The event and coords helpers build multi-pointer events and batched history
 * samples.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ui.TouchCaptureView;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.ralvirix.app.chartlibrary.MyBarChart;
import com.ralvirix.app.chartlibrary.bean.BarBean;
import com.ralvirix.app.chartlibrary.custom.MyValueFormatter;
import com.ralvirix.app.videolibrary.MySurfaceView;
import com.ralvirix.app.videolibrary.NetworkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Library jobs J92 (chart value formatter), J93 (video view with network check), J94 (pen capture). */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /** J92: bar values carry the suffix with one decimal and grouping; axis labels drop it on the X axis and for values <= 0. */
    @Test
    public void j92_valueFormatter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyBarChart chart = new MyBarChart(activity, null);
        ArrayList<BarBean> bars = new ArrayList<>();
        // 1234.56 checks both the grouping separator and rounding to one decimal; the chart should
        // show it as 1,234.6%.
        for (String[] nv : new String[][] {{"加减法", "75"}, {"乘除法", "1234.56"}}) {
            BarBean bar = new BarBean();
            bar.name = nv[0];
            bar.value = Float.parseFloat(nv[1]);
            bars.add(bar);
        }
        chart.setData(activity, bars, "%");
        // Measures and lays the chart out at 600x400 so it has a size before draw runs on a bitmap
        // of the same size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        // The shadow records every drawText call in order; gathering them all lets the assertion
        // below look for labels anywhere on the chart and print the whole list if it fails.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(texts.toString(), texts.contains("75.0%") && texts.contains("1,234.6%") && texts.contains("加减法"));

        MyValueFormatter formatter = new MyValueFormatter("%");
        // An empty anonymous subclass gives an axis that is not an XAxis, which is the case where
        // the formatter adds the suffix.
        AxisBase yAxis = new AxisBase() {};
        assertEquals("80.0", formatter.getAxisLabel(80f, new XAxis()));
        assertEquals("80.0%", formatter.getAxisLabel(80f, yAxis));
        // Zero and negative values lose the suffix on a non-X axis too: 0f gives 0.0, not 0.0%.
        assertEquals("0.0", formatter.getAxisLabel(0f, yAxis));
        assertEquals("-5.0", formatter.getAxisLabel(-5f, yAxis));
    }

    /**
     * Sets the active network through the ConnectivityManager shadow; passing null means no
     * network, which the video view treats as offline.
     */
    private static void network(Context context, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** J93: offline -> toast and no playback; Wi-Fi -> plays, a surface tap shows pause; mobile data -> NetworkDialog, then plays. */
    @Test
    public void j93_videoViewNetworkCheck() {
        // The address is only a key for the registered media info; the shadow player never fetches
        // it.
        String url = "http://127.0.0.1/videos/lesson.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Offline is set before the view is built, so the automatic start after preparing meets
        // the offline check.
        network(activity, null);
        MySurfaceView view = new MySurfaceView(activity, url);
        activity.setContentView(view);
        // Children are taken by position: 0 surface, 1 cover, 2 play button, 3 pause button; a
        // change in MySurfaceView's child order would break these lookups.
        View surface = view.getChildAt(0), cover = view.getChildAt(1), play = view.getChildAt(2), pause = view.getChildAt(3);
        Object player = ReflectionHelpers.getField(view, "myVideoPlayer");
        MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
        idle(); // prepared: auto-start goes through the offline check
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(mp.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // The arguments are the detailed state, network type, subtype, availability and state;
        // connected Wi-Fi lets the play tap start right away without asking.
        network(activity, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        play.performClick();
        assertTrue(mp.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
        surface.performClick();
        assertEquals(View.VISIBLE, pause.getVisibility());
        pause.performClick();
        assertFalse(mp.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Switching to mobile data makes the next play tap ask first, so playback stays stopped
        // until the dialog is confirmed.
        network(activity, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        play.performClick();
        assertFalse(mp.isPlaying());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NetworkDialog);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming only schedules the start, so the looper must run before the player reports
        // playing.
        idle();
        assertTrue(mp.isPlaying());
        assertEquals(View.GONE, play.getVisibility());

        // detached and attached again: the released player is left alone by taps, a late confirm and a second detach
        activity.setContentView(new View(activity));
        // Attaching again after the detach above means the view's player has been released; the
        // calls below assert nothing more than that none of them throws.
        activity.setContentView(view);
        surface.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        pause.performClick();
        play.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        activity.setContentView(new View(activity));
    }

    /** Records what the capture view hands to its tool (the view reuses one CaptureInfo, so values are copied). */
    private static class RecordingTool implements Tool {
        /**
         * Calls are kept in arrival order, so each assertion checks both which calls happened and
         * their order.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Coordinates are cut to ints, so the expected strings use whole numbers such as 100,100.
         */
        private static String at(CaptureInfo c) {
            return (int) c.getX() + "," + (int) c.getY();
        }

        /**
         * Pressure is read through the CaptureInfo field f by reflection and printed as a float,
         * for example f0.5 or f1.0.
         */
        @Override public void penDown(CaptureInfo info) { calls.add("down " + at(info) + " f" + ReflectionHelpers.getField(info, "f")); }
        @Override public void penMove(CaptureInfo info) { calls.add("move " + at(info)); }
        @Override public void penMove(List<CaptureInfo> infos) {
            for (CaptureInfo c : infos) calls.add("hist " + at(c));
        }
        @Override public void penUp(CaptureInfo info) { calls.add("up " + at(info)); }
        @Override public void penAbort() { calls.add("abort"); }
    }

    /**
     * Builds a multi-pointer event with one pointer per tool type, pointer id equal to its index,
     * and pressure 0.5; eventTime is 10, and batches added later must use a later time such as 20.
     */
    private static MotionEvent event(int action, int[] toolTypes, float[][] xy) {
        int n = toolTypes.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = toolTypes[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
            coords[i].pressure = 0.5f;
        }
        return MotionEvent.obtain(0, 10, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Takes flat x,y pairs, so six floats make three pointers' coordinates; pressure is left at 0
     * because only positions are checked for batched samples.
     */
    private static MotionEvent.PointerCoords[] coords(float... xy) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return coords;
    }

    private static final int PEN = MotionEvent.TOOL_TYPE_STYLUS, FINGER = MotionEvent.TOOL_TYPE_FINGER;

    /** J94: a pen stroke with batched samples; with palm rejection the palm's stroke is dropped for the pen's; release stops capture. */
    @Test
    public void j94_penCapture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchCaptureView view = new TouchCaptureView(activity);
        view.layout(0, 0, 1000, 800);
        // With no tool set, the view does not consume the touch and returns false.
        assertFalse(view.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {PEN}, new float[][] {{10, 10}})));
        RecordingTool tool = new RecordingTool();
        view.setTool(tool);

        // plain capture: a pen keeps its pressure, a finger gets the simulated 1; history comes before the sample
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {PEN}, new float[][] {{100, 100}}));
        MotionEvent move = event(MotionEvent.ACTION_MOVE, new int[] {PEN}, new float[][] {{110, 105}});
        // addBatch moves the event's sample at (110,105) into history and makes (120,110) the
        // current one, so the record shows hist 110,105 before move 120,110.
        move.addBatch(20, coords(120, 110), 0);
        view.dispatchTouchEvent(move);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new int[] {PEN}, new float[][] {{120, 110}}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {FINGER}, new float[][] {{50, 50}}));
        // The pen keeps the helper's 0.5 pressure, while the finger's down shows f1.0, the
        // simulated value.
        assertEquals(List.of("down 100,100 f0.5", "hist 110,105", "move 120,110", "up 120,110", "down 50,50 f1.0"), tool.calls);

        // palm rejection, right-handed: palm lands first on the right, the pen lands left of it and wins;
        // batched samples and the lift are the pen's, not pointer 0's
        tool.calls.clear();
        view.setPalmRejectionEnabled(true);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {FINGER}, new float[][] {{900, 600}}));
        // Shifting index 1 into the pointer-index bits marks the second pointer, the pen at x=300,
        // as the one going down; it lies left of the palm at 900, so capture aborts the palm's
        // stroke and starts the pen's.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {FINGER, PEN}, new float[][] {{900, 600}, {300, 200}}));
        MotionEvent both = event(MotionEvent.ACTION_MOVE, new int[] {FINGER, PEN}, new float[][] {{905, 600}, {320, 210}});
        both.addBatch(20, coords(910, 600, 330, 215), 0);
        view.dispatchTouchEvent(both);
        MotionEvent lift = event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {FINGER, PEN}, new float[][] {{910, 600}, {330, 215}});
        // The lift carries a batch for both pointers, and the record shows pointer 1's positions
        // (hist 330,215, up 340,220), not the palm's at x 910.
        lift.addBatch(30, coords(910, 600, 340, 220), 0);
        view.dispatchTouchEvent(lift);
        assertEquals(List.of("down 900,600 f1.0", "abort", "down 300,200 f0.5", "hist 320,210", "move 330,215",
                "hist 330,215", "up 340,220"), tool.calls);

        // a palm that is not followed lifts: the pen's stroke goes on
        tool.calls.clear();
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {PEN}, new float[][] {{300, 200}}));
        // Here the pen lands first and the finger to its right is not followed, so lifting index 1
        // leaves the pen's stroke going.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {PEN, FINGER}, new float[][] {{300, 200}, {900, 600}}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {PEN, FINGER}, new float[][] {{300, 200}, {900, 600}}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new int[] {PEN}, new float[][] {{310, 205}}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new int[] {PEN}, new float[][] {{310, 205}}));
        assertEquals(List.of("down 300,200 f0.5", "move 310,205", "up 310,205"), tool.calls);

        // left-handed: the rightmost pointer is followed instead
        tool.calls.clear();
        // Palm rejection is still on from above, since the view's settings carry through the whole
        // test; with left-handed mode the pen at x=700, right of the finger at 100, takes over.
        view.setPalmRejectionLeftHanded(true);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {FINGER}, new float[][] {{100, 600}}));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[] {FINGER, PEN}, new float[][] {{100, 600}, {700, 200}}));
        assertEquals(List.of("down 100,600 f1.0", "abort", "down 700,200 f0.5"), tool.calls);

        // simulated events reach the listener flagged as such, with their own pressure; after release nothing is captured
        tool.calls.clear();
        List<String> heard = new ArrayList<>();
        view.setOnPenListener(new TouchCaptureView.OnPenListener() {
            public void onPenDown(CaptureInfo c, boolean sim) { heard.add("down " + sim); }
            public void onPenMove(CaptureInfo c, boolean sim) { heard.add("move " + sim); }
            public void onPenUp(CaptureInfo c, boolean sim) { heard.add("up " + sim); }
            public void onPenAbort(boolean sim) { heard.add("abort " + sim); }
        });
        CaptureInfo ci = new CaptureInfo();
        ci.setX(5);
        ci.setY(6);
        ci.setF(0.7f);
        // Simulated events reach the listener with sim true and the tool with CaptureInfo's own
        // pressure, 0.7, not the simulated finger value of 1.
        view.simulateTouchEvent(MotionEvent.ACTION_DOWN, ci);
        view.simulateTouchEvent(MotionEvent.ACTION_CANCEL, ci);
        assertEquals(List.of("down true", "abort true"), heard);
        assertEquals(List.of("down 5,6 f0.7", "abort"), tool.calls);
        view.release();
        // After release, a new touch is not consumed, just as before a tool was set.
        assertFalse(view.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {PEN}, new float[][] {{10, 10}})));
    }
}
