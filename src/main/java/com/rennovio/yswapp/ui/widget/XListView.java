/*
 * Turns vertical finger movement in onTouchEvent into two pulls: the header hint's height at the
 * top of the list, and a bottom padding on the footer hint at its end. When the finger lifts, each
 * pull is compared with its threshold, which may start a refresh or a load, and then both pulls
 * are reset. The mPullRefreshing and mPullLoading flags block new pulls of that kind until the
 * caller's stop method clears them.
 */
package com.rennovio.yswapp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and pull-up load more. Its header row is always at position 0,
 * so callers map a clicked position p to their data index p - 1; the footer row follows the last
 * item and shows only while load more is enabled.
 * Pulling the header down past its height and letting go calls onRefresh(); pulling up at the end
 * of the list past PULL_LOAD_MORE_DELTA, or tapping the footer, calls onLoadMore(). Neither is
 * called again until stopRefresh() / stopLoadMore().
 */
public class XListView extends ListView {

    /**
     * Finger travel is divided by this, so the header follows the finger at a slower pace.
     */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * -1 means no gesture is being tracked; the next event stores its raw Y so that a move has a
     * base.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderContent;
    /**
     * This is the refresh threshold, the height held while a refresh runs, and the footer hint's
     * height. It is 60dp, for example 180 px at density 3.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterContent;
    /**
     * The footer pull must exceed this 50dp value on release to start a load.
     */
    private int mPullLoadMoreDelta;
    /**
     * The accumulated pull in pixels, used as bottom padding; it never drops below 0.
     */
    private int mFooterPull;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Makes sure setAdapter adds the footer only once.
     */
    private boolean mIsFooterReady = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderViewHeight = (int) (60 * density);
        mPullLoadMoreDelta = (int) (50 * density);

        mHeaderView = new LinearLayout(context);
        mHeaderContent = createHintView(context, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderContent.setText("下拉刷新");
        mHeaderContent.setPadding(0, 0, 0, (int) (20 * density));
        // The header is as tall as its hint, which starts at 0 and grows with the pull.
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so taps on the header fire no item click, but it still takes position 0.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterContent = createHintView(context, Gravity.CENTER);
        mFooterContent.setText("查看更多");
        // The footer hint has a fixed height and stays hidden until setPullLoadEnable(true).
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
        mFooterContent.setVisibility(View.GONE);
    }

    private TextView createHintView(Context context, int gravity) {
        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        return textView;
    }

    /**
     * The footer row is added once, with the first adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling ends any running refresh state and hides the header without calling the
        // listener.
        if (!enable) {
            mPullRefreshing = false;
            setHeaderVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
            mFooterContent.setVisibility(View.GONE);
            // The click listener is removed as well, so the hidden footer cannot start a load.
            mFooterContent.setOnClickListener(null);
        } else {
            mFooterContent.setText("查看更多");
            mFooterContent.setVisibility(View.VISIBLE);
            mFooterContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // Acts only while a refresh runs, so an extra call leaves the header untouched.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderContent.setText("下拉刷新");
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterContent.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Clamping at 0 keeps negative sums from reaching lp.height, where -1 and -2 mean
        // MATCH_PARENT and WRAP_CONTENT.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = height;
        mHeaderContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates toward zero: a 1.8 px finger move gives a delta of 1.0 and grows the
        // header by 1 px, but a 1 px move gives 0.55 and adds nothing.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            if (getHeaderVisibleHeight() > mHeaderViewHeight) {
                mHeaderContent.setText("松开刷新数据");
            } else {
                mHeaderContent.setText("下拉刷新");
            }
        }
        // Keeps the list at its top while the header grows.
        setSelection(0);
    }

    /**
     * Back to hidden, or to the full header height while a refresh runs.
     */
    private void resetHeaderHeight() {
        if (mPullRefreshing) {
            setHeaderVisibleHeight(mHeaderViewHeight);
        } else {
            setHeaderVisibleHeight(0);
        }
    }

    private void updateFooterPull(float delta) {
        // Example: a finger moving up 18 px gives a delta of 10 and adds 10 px of padding. A
        // downward move subtracts, but never below 0.
        mFooterPull = Math.max(0, mFooterPull + (int) delta);
        mFooterContent.setPadding(0, 0, 0, mFooterPull);
        if (!mPullLoading) {
            if (mFooterPull > mPullLoadMoreDelta) {
                mFooterContent.setText("松开载入更多");
            } else {
                mFooterContent.setText("查看更多");
            }
        }
    }

    private void resetFooterPull() {
        mFooterPull = 0;
        mFooterContent.setPadding(0, 0, 0, 0);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderContent.setText("正在刷新...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // The footer click also reaches this method, so the enable and busy checks live here.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterContent.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gives a base when the gesture's ACTION_DOWN did not reach this method.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch wins. A move counts as a pull when the header is already open
                // or the finger moves down, so moving up while the header is open shrinks it
                // again.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0)) {
                    // The sign is flipped, so upward motion (negative deltaY) grows the footer
                    // pull.
                    updateFooterPull(-deltaY / OFFSET_RATIO);
                }
                break;
            default:
                // Finger lifted or gesture cancelled.
                mLastY = -1;
                // This is checked before resetHeaderHeight. startRefresh sets mPullRefreshing, so
                // the reset then holds the header at full height instead of hiding it.
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                    startRefresh();
                }
                resetHeaderHeight();
                // This reads the pull before resetFooterPull clears it.
                if (mFooterPull > mPullLoadMoreDelta) {
                    startLoadMore();
                }
                resetFooterPull();
                break;
        }
        // Every event also goes to ListView, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    /**
     * Both methods are called from touch handling or the footer click. Each fires again only after
     * the matching stopRefresh or stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
