package com.rennovio.yswapp.ui.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container of a header hint, the refreshable view T and a footer hint. When T is at its
 * start and the finger pulls down (or T is at its end and the finger pulls up), the matching hint
 * grows with the pull; letting go past the hint's full height calls onPullDownToRefresh (or
 * onPullUpToRefresh) and keeps the hint shown until onRefreshComplete(). The Mode says which of the
 * two pulls are allowed.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * No pull at all.
         */
        DISABLED,
        /**
         * Pull down at the start only.
         */
        PULL_FROM_START,
        /**
         * Pull up at the end only.
         */
        PULL_FROM_END,
        /**
         * Both pulls.
         */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so a hint grows at half the pace of the finger.
     */
    private static final float FRICTION = 2.0f;

    private Mode mMode = Mode.PULL_FROM_START;
    private T mRefreshableView;
    private TextView mHeaderHint;
    private TextView mFooterHint;
    private int mHintHeight;
    private int mTouchSlop;

    private float mInitialMotionY;
    private float mInitialMotionX;
    private boolean mIsBeingDragged = false;
    /**
     * True while pulling or refreshing from the start, false from the end.
     */
    private boolean mPullFromStart = true;
    private boolean mRefreshing = false;

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHintHeight = (int) (60 * getResources().getDisplayMetrics().density);

        mHeaderHint = createHint(context, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mRefreshableView = createRefreshableView(context, attrs);
        mFooterHint = createHint(context, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addView(mHeaderHint, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterHint, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createHint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(gravity);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setTextColor(Color.GRAY);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        hint.setPadding(0, padding, 0, padding);
        return hint;
    }

    /**
     * Builds the view that scrolls the content; attrs are those of this view's XML element.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first item at the very top.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its last item at the very bottom.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * Hides the hint of the refresh that has finished.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        setHintHeight(mHeaderHint, 0);
        setHintHeight(mFooterHint, 0);
    }

    private void setHintHeight(TextView hint, int height) {
        LayoutParams lp = (LayoutParams) hint.getLayoutParams();
        lp.height = Math.max(0, height);
        hint.setLayoutParams(lp);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = event.getY();
                mInitialMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialMotionY;
                float dx = event.getX() - mInitialMotionX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mPullFromStart = true;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mPullFromStart = false;
                        mIsBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. below the last row.
                mInitialMotionY = event.getY();
                mInitialMotionX = event.getX();
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float dy = event.getY() - mInitialMotionY;
                    if (Math.abs(dy) > mTouchSlop) {
                        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                            mPullFromStart = true;
                            mIsBeingDragged = true;
                        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                            mPullFromStart = false;
                            mIsBeingDragged = true;
                        }
                    }
                }
                if (mIsBeingDragged) {
                    pullEvent(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (pullDistance(event.getY()) >= mHintHeight) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private int pullDistance(float y) {
        float distance = (y - mInitialMotionY) / FRICTION;
        return (int) (mPullFromStart ? distance : -distance);
    }

    private void pullEvent(float y) {
        int distance = pullDistance(y);
        TextView hint = mPullFromStart ? mHeaderHint : mFooterHint;
        if (distance >= mHintHeight) {
            hint.setText(mPullFromStart ? "松开刷新" : "松开加载更多");
        } else {
            hint.setText(mPullFromStart ? "下拉刷新" : "上拉加载更多");
        }
        setHintHeight(hint, distance);
    }

    private void startRefresh() {
        mRefreshing = true;
        TextView hint = mPullFromStart ? mHeaderHint : mFooterHint;
        hint.setText("正在加载...");
        setHintHeight(hint, mHintHeight);
        if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
