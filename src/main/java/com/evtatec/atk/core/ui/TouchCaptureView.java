/*
 * Turns touch and stylus MotionEvents into pen strokes for the current Tool. Every path ends in
 * handleEvent, which fills one shared CaptureInfo and calls the tool's penDown, penMove, penUp or
 * penAbort, then the optional OnPenListener. onTouchEvent does nothing without a tool and
 * otherwise picks one of two paths. Without palm rejection it forwards the primary pointer with
 * the event's own action. With palm rejection it follows one chosen pointer id and restarts the
 * stroke when a pointer further from the palm side touches down. Batched historical samples reach
 * the tool as one penMove list before the event's current sample, and input that is not a stylus
 * gets pressure 1.0.
 */
package com.evtatec.atk.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Tool;

import java.util.ArrayList;
import java.util.List;

public class TouchCaptureView extends View
{

    private static final String TAG = "InkCaptureView";

    /**
     * Fixed at true, so the history branches below always run and no batched sample between two
     * events is skipped.
     */
    private static final boolean HANDLE_POINTER_HISTORY = true;
    /**
     * Pressure sent for any pointer that is not a stylus, so finger strokes all carry the same
     * full pressure.
     */
    private static final float SIMULATED_PRESSURE = 1.0f;

    private final CaptureInfo mCaptureInfo = new CaptureInfo();

    private Page mPage;
    private Tool mTool;

    private OnPenListener mOnPenListener;


    private float mLastX;


    private float mWidth;

    private boolean mPalmRejection = false;


    /**
     * X coordinate of the palm side: the view width for right-handed use, 0 for left-handed; only
     * updatePalmRejectionLimit sets it.
     */
    private float mPalmRejectionLimit;


    private boolean mPalmRejectionLeftHanded = false;


    /**
     * Id of the pointer whose stroke is being drawn in palm-rejection mode, or -1 when no pointer
     * is followed.
     */
    private int mCurrentEventPointerId = -1;


    public TouchCaptureView(Context context)
    {
        super(context);
    }


    public TouchCaptureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public TouchCaptureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    public TouchCaptureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Tests only the pointer at the action index, which is pointer 0 for move, down and up events;
     * below ICE_CREAM_SANDWICH tool types are not queried and all input counts as finger.
     */
    @SuppressWarnings("deprecation")
    private boolean isStylus(MotionEvent ev)
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && ev.getToolType(ev.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS;
    }


    /**
     * True when either the secondary or the tertiary button bit is set in the button state; before
     * ICE_CREAM_SANDWICH it returns false without checking.
     */
    @SuppressWarnings("deprecation")
    private boolean isStylusButtonPressed(MotionEvent ev)
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && (ev.getButtonState() & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY)) != 0;
    }


    /**
     * Keeps the width so that a right-handed palm limit tracks the view's current right edge.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.mWidth = width;
        updatePalmRejectionLimit();
    }

    public void setPalmRejectionEnabled(boolean enabled)
    {
        mPalmRejection = enabled;
    }

    public void setPalmRejectionLeftHanded(boolean leftHanded)
    {
        mPalmRejectionLeftHanded = leftHanded;
        updatePalmRejectionLimit();
    }

    /**
     * Until the first onSizeChanged, mWidth is 0, so a right-handed limit of 0 lets no pointer
     * with x of 0 or more win the scan in ACTION_POINTER_DOWN.
     */
    private void updatePalmRejectionLimit()
    {
        if (mPalmRejectionLeftHanded) {
            mPalmRejectionLimit = 0;
        } else {
            mPalmRejectionLimit = mWidth;
        }
    }

    public boolean isPalmRejectionEnabled()
    {
        return mPalmRejection;
    }


    public boolean isPalmRejectionLeftHanded()
    {
        return mPalmRejectionLeftHanded;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Returning false without a tool declines the gesture, so Android stops sending its later
        // events to this view; after release() every touch ends here.
        if (mTool == null)
            return false;

        if (mPalmRejection)
            return onTouchEventPalmRejection(ev);
        else
            return onTouchEventNoPalmRejection(ev);
    }

    /**
     * Only x is kept; the pressure and timestamp arguments are accepted but not stored.
     */
    private void storeLastEventAttributes(float x, float y, float pressure, long timestamp)
    {
        mLastX = x;

    }


    /**
     * Follows a single pointer id so that only one contact draws while other contacts rest on the
     * screen, and always returns true so the whole gesture keeps coming here.
     */
    @SuppressLint("NewApi")
    public boolean onTouchEventPalmRejection(MotionEvent ev)
    {
        final int action = MotionEventCompat.getActionMasked(ev);
        final boolean isStylus = isStylus(ev);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
        {
            // The first contact always starts a stroke, because there is no other pointer to
            // compare it with yet.
            mCurrentEventPointerId = MotionEventCompat.getPointerId(ev, 0);
            handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(ev, 0), MotionEventCompat.getY(ev, 0), isStylus ? ev.getPressure(0) : SIMULATED_PRESSURE, ev.getEventTime(), false);
            break;
        }
        case MotionEvent.ACTION_POINTER_DOWN:
        {
            final int count = MotionEventCompat.getPointerCount(ev);

            // The scan starts at the palm limit and keeps the current pointer unless some pointer
            // lies strictly further from the palm side. Example, right-handed on a 1000 px view
            // with pointers at x=820 and x=310: the best position goes from 1000 to 820 to 310, so
            // the pointer at 310 wins.
            int newDownTouchPointerId = mCurrentEventPointerId;
            float pointerPos = mPalmRejectionLimit;

            if (mPalmRejectionLeftHanded) {
                for (int i = 0; i < count; ++i) {
                    int pointerId = MotionEventCompat.getPointerId(ev, i);
                    float nextPointerPos = MotionEventCompat.getX(ev, i);
                    if (nextPointerPos > pointerPos) {
                        newDownTouchPointerId = pointerId;
                        pointerPos = nextPointerPos;
                    }
                }
            } else {
                for (int i = 0; i < count; ++i) {
                    int pointerId = MotionEventCompat.getPointerId(ev, i);
                    float nextPointerPos = MotionEventCompat.getX(ev, i);
                    if (nextPointerPos < pointerPos) {
                        newDownTouchPointerId = pointerId;
                        pointerPos = nextPointerPos;
                    }
                }
            }
            // A different winner ends the followed stroke in the tool with penAbort, then starts a
            // new stroke at the winner's position.
            if (mCurrentEventPointerId != newDownTouchPointerId) {

                if (mCurrentEventPointerId != -1) {
                    abortPreviousEvent();
                }
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, newDownTouchPointerId);
                handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(ev, pointerIndex), MotionEventCompat.getY(ev, pointerIndex), isStylus ? ev.getPressure(pointerIndex) : SIMULATED_PRESSURE, ev.getEventTime(), false);

                mCurrentEventPointerId = newDownTouchPointerId;
            }
            break;
        }
        case MotionEvent.ACTION_POINTER_UP:
        {
            final int index = MotionEventCompat.getActionIndex(ev);
            final int pointerId = MotionEventCompat.getPointerId(ev, index);
            // Only the followed pointer's lift flushes its history and ends the stroke.
            if (pointerId == mCurrentEventPointerId) {
                // History is read at the lifted pointer's index, so the samples gathered since the
                // last move still reach the tool before penUp.
                if (HANDLE_POINTER_HISTORY) {
                    final int size = ev.getHistorySize();
                    final List<CaptureInfo> infos = new ArrayList<CaptureInfo>();
                    for (int i = 0; i < size; i++) {
                        final float x = ev.getHistoricalX(index, i);
                        final float y = ev.getHistoricalY(index, i);
                        final float f = ev.getHistoricalPressure(index, i);
                        final long t = ev.getHistoricalEventTime(i);
                        CaptureInfo ci = new CaptureInfo();
                        ci.setX(x);
                        ci.setY(y);
                        ci.setF(isStylus ? f : SIMULATED_PRESSURE);
                        ci.setT(t);
                        ci.setW(0);
                        infos.add(ci);
                    }
                    mTool.penMove(infos);
                }
                handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(ev, index), MotionEventCompat.getY(ev, index), isStylus ? ev.getPressure(index) : SIMULATED_PRESSURE, ev.getEventTime(), false);
                // Pointers still on screen are not adopted; nothing draws until a new
                // ACTION_POINTER_DOWN scan picks one.
                mCurrentEventPointerId = -1;
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        {
            // Only one pointer is left at this point. findPointerIndex succeeds only when that
            // pointer is the followed one, so lifting a pointer that lost the scan sends nothing.
            if (mCurrentEventPointerId != -1) {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mCurrentEventPointerId);
                if (pointerIndex != -1) {
                    if (HANDLE_POINTER_HISTORY) {
                        final int size = ev.getHistorySize();
                        final List<CaptureInfo> infos = new ArrayList<CaptureInfo>();
                        for (int i = 0; i < size; i++) {
                            final float x = ev.getHistoricalX(i);
                            final float y = ev.getHistoricalY(i);
                            final float f = ev.getHistoricalPressure(i);
                            final long t = ev.getHistoricalEventTime(i);
                            CaptureInfo ci = new CaptureInfo();
                            ci.setX(x);
                            ci.setY(y);
                            ci.setF(isStylus ? f : SIMULATED_PRESSURE);
                            ci.setT(t);
                            ci.setW(0);
                            infos.add(ci);
                        }
                        mTool.penMove(infos);
                    }
                    handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(ev, pointerIndex), MotionEventCompat.getY(ev, pointerIndex), isStylus ? ev.getPressure(pointerIndex) : SIMULATED_PRESSURE, ev.getEventTime(), false);
                    mCurrentEventPointerId = -1;
                }
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
        {
            // Only the followed pointer's motion is forwarded; other pointers moving in the same
            // event are ignored.
            if (mCurrentEventPointerId != -1) {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mCurrentEventPointerId);
                if (pointerIndex != -1) {
                    if (HANDLE_POINTER_HISTORY) {
                        final int size = ev.getHistorySize();
                        final List<CaptureInfo> infos = new ArrayList<CaptureInfo>();
                        for (int i = 0; i < size; i++) {
                            final float x = ev.getHistoricalX(pointerIndex, i);
                            final float y = ev.getHistoricalY(pointerIndex, i);
                            final float f = ev.getHistoricalPressure(pointerIndex, i);
                            final long t = ev.getHistoricalEventTime(i);
                            CaptureInfo ci = new CaptureInfo();
                            ci.setX(x);
                            ci.setY(y);
                            ci.setF(isStylus ? f : SIMULATED_PRESSURE);
                            ci.setT(t);
                            ci.setW(0);
                            infos.add(ci);
                        }
                        mTool.penMove(infos);
                    }
                }
                handleEvent(MotionEvent.ACTION_MOVE, MotionEventCompat.getX(ev, pointerIndex), MotionEventCompat.getY(ev, pointerIndex), isStylus ? ev.getPressure(pointerIndex) : SIMULATED_PRESSURE, ev.getEventTime(), false);
            }
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        {
            // Cancel goes straight to the tool, so on this path the OnPenListener gets no
            // onPenAbort, unlike handleEvent's cancel branch.
            abortPreviousEvent();
            mCurrentEventPointerId = -1;
            break;
        }
        }
        return true;
    }


    /**
     * Forwards only pointer 0's coordinates with the masked action. ACTION_POINTER_DOWN and
     * ACTION_POINTER_UP fall into handleEvent's default branch and are dropped, so a second finger
     * neither starts nor ends a stroke.
     */
    public boolean onTouchEventNoPalmRejection(MotionEvent ev)
    {
        final int action = MotionEventCompat.getActionMasked(ev);
        final boolean isStylus = isStylus(ev);
        if (HANDLE_POINTER_HISTORY) {
            // each time an action occurred several floats can be transferred
            if (action == MotionEvent.ACTION_MOVE) {
                // Historical samples are older than the current one, so the tool gets them before
                // handleEvent sends the current position; the listener only sees the current
                // sample.
                final int size = ev.getHistorySize();
                final List<CaptureInfo> infos = new ArrayList<CaptureInfo>();
                for (int i = 0; i < size; i++) {
                    final float x = ev.getHistoricalX(i);
                    final float y = ev.getHistoricalY(i);
                    final float f = ev.getHistoricalPressure(i);
                    final long t = ev.getHistoricalEventTime(i);
                    CaptureInfo ci = new CaptureInfo();
                    ci.setX(x);
                    ci.setY(y);
                    ci.setF(isStylus ? f : SIMULATED_PRESSURE);
                    ci.setT(t);
                    ci.setW(0);
                    infos.add(ci);
                }
                mTool.penMove(infos);
            }
        }

        handleEvent(action, ev.getX(), ev.getY(), isStylus ? ev.getPressure() : SIMULATED_PRESSURE, ev.getEventTime(), false);
        return true;
    }


    /**
     * Feeds a recorded or made-up sample through the same dispatch with simulation set to true,
     * bypassing palm rejection. A tool must already be set, because handleEvent calls it without
     * the null check that onTouchEvent makes.
     */
    public void simulateTouchEvent(int action, CaptureInfo ci)
    {
        handleEvent(action, ci.getX(), ci.getY(), ci.getF(), ci.getT(), true);
    }


    private void handleEvent(int action, float x, float y, float pressure, long timestamp, boolean simulation)
    {
        // mCaptureInfo is one reused instance. The tool and the listener get the same object every
        // time, and it is overwritten by the next event, so anything kept must be copied.
        storeLastEventAttributes(x, y, pressure, timestamp);
        this.mCaptureInfo.setX(x);
        this.mCaptureInfo.setY(y);
        this.mCaptureInfo.setF(pressure);
        this.mCaptureInfo.setT(timestamp);
        // The tool is always called before the listener, so a listener sees the tool after it has
        // handled the sample; any other action is ignored.
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mTool.penDown(mCaptureInfo);
            if (mOnPenListener != null) {
                mOnPenListener.onPenDown(mCaptureInfo, simulation);
            }
            break;
        case MotionEvent.ACTION_UP:
            mTool.penUp(mCaptureInfo);
            if (mOnPenListener != null) {
                mOnPenListener.onPenUp(mCaptureInfo, simulation);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            mTool.penMove(mCaptureInfo);
            if (mOnPenListener != null) {
                mOnPenListener.onPenMove(mCaptureInfo, simulation);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            abortPreviousEvent();
            if (mOnPenListener != null) {
                mOnPenListener.onPenAbort(simulation);
            }
            break;
        default:
            break;
        }
    }

    private void abortPreviousEvent()
    {
        mTool.penAbort();
    }


    public void setTool(Tool tool)
    {
        mTool = tool;
    }


    public Tool getTool()
    {
        return mTool;
    }


    /**
     * Replaces page and tool together, while setTool alone leaves mPage as it was.
     */
    public void setPage(Page page, Tool tool)
    {
        mPage = page;
        mTool = tool;
    }


    public void setOnPenListener(OnPenListener l)
    {
        mOnPenListener = l;
    }

    /**
     * After this, onTouchEvent returns false until a tool is set again; the pen listener stays
     * registered.
     */
    public void release()
    {
        mTool = null;
        mPage = null;
    }


    /**
     * Receives each dispatched sample after the tool has handled it. The CaptureInfo passed in is
     * the view's shared instance, and simulation is true only for samples from simulateTouchEvent.
     */
    public static interface OnPenListener {

        public void onPenDown(CaptureInfo capture, boolean simulation);

        public void onPenMove(CaptureInfo capture, boolean simulation);

        public void onPenUp(CaptureInfo capture, boolean simulation);

        public void onPenAbort(boolean simulation);
    }
}
