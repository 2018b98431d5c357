package com.dortefen.bangjob.common.view.observablesscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that tells its callbacks its scroll position: the heights of the rows above the first
 * visible one (as they were last seen) plus how far that row has gone up.
 */
public class ObservableListView extends ListView implements Scrollable {

    private ObservableScrollViewCallbacks mCallbacks;
    private final SparseIntArray mChildHeights = new SparseIntArray();
    private int mPrevScrollY;
    private int mScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;
    private ScrollState mScrollState = ScrollState.STOP;
    /**
     * The caller's listener. The list's own listener slot always holds mScrollListener, which
     * passes each call on to this one.
     */
    private OnScrollListener mOriginalScrollListener;

    private final OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOriginalScrollListener != null) {
                mOriginalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOriginalScrollListener != null) {
                mOriginalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            onScrollChanged();
        }
    };

    public ObservableListView(Context context) {
        super(context);
        // Calls super so that the override below does not store mScrollListener as the caller's
        // listener.
        super.setOnScrollListener(mScrollListener);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mScrollListener);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(mScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Does not replace the internal listener, so scroll tracking keeps working.
        mOriginalScrollListener = listener;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void scrollVerticallyTo(int y) {
        View first = getChildAt(0);
        if (first == null || first.getHeight() == 0) {
            return;
        }
        // Treats every row as tall as the first visible one. Example: y 250 with rows of 100 gives
        // position 2 and a top of -50.
        int position = y / first.getHeight();
        setSelectionFromTop(position, position * first.getHeight() - y);
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }

    private void onScrollChanged() {
        // With no rows there is no scroll position to report.
        if (getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Remembers each visible row's height by adapter position, header views included, for
            // when that row scrolls out of view.
            mChildHeights.put(first + i, getChildAt(i).getHeight());
        }
        int above = 0;
        for (int i = 0; i < first; i++) {
            // A row that has never been seen counts as tall as the first visible row.
            above += mChildHeights.get(i, getChildAt(0).getHeight());
        }
        // Example: rows 0 to 2 were seen at 100 each, row 3 is first with a top of -30, and
        // padding is 0, so 300 + 30 = 330.
        mScrollY = above - getChildAt(0).getTop() + getPaddingTop();
        // An equal position keeps the previous direction.
        if (mScrollY > mPrevScrollY) {
            mScrollState = ScrollState.UP;
        } else if (mScrollY < mPrevScrollY) {
            mScrollState = ScrollState.DOWN;
        }
        mPrevScrollY = mScrollY;
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
        }
        // Only the first scroll after a down event reports firstScroll as true.
        mFirstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taken in the intercept step, so the down is seen even when a row handles the touch.
        if (mCallbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = true;
            mDragging = true;
            mCallbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mCallbacks != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mDragging = false;
            mCallbacks.onUpOrCancelMotionEvent(mScrollState);
            // The touch's direction is reported first, then reset for the next touch.
            mScrollState = ScrollState.STOP;
        }
        return super.onTouchEvent(ev);
    }
}
