package com.dortefen.client.module.boss.community.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A vertical scroll view that can be pulled past its top and springs back when let go. The
 * listener hears the over-scroll while it is pulled and, on release, how far it was pulled
 * (scrollY, negative above the top).
 */
public class BounceScrollView extends ScrollView {

    public interface OnOverScrollListener {
        void onScroll(int scrollY);

        void onOverScrolling(boolean canPullDown, int scrollY);
    }

    /**
     * 150 dp, turned into pixels in the constructor; at density 2.0 that is 300 px.
     */
    private static final int MAX_OVER_SCROLL_DP = 150;

    private final int mMaxOverScroll;
    private OnOverScrollListener mListener;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxOverScroll = (int) (MAX_OVER_SCROLL_DP * context.getResources().getDisplayMetrics().density);
        // ALWAYS lets the view be pulled past its edge even when the content fits.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only a finger drag may go past the edge, by up to mMaxOverScroll; a fling gets 0 and
        // stops at the edge. Horizontal limits pass through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? mMaxOverScroll : 0, isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only a pull above the top is reported; canPullDown is always true.
        if (mListener != null && scrollY < 0) {
            mListener.onOverScrolling(true, scrollY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Read on release, before super handles the event, so the listener gets the pulled
        // distance, for example -120 px.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && mListener != null && getScrollY() < 0) {
            mListener.onScroll(getScrollY());
        }
        return super.onTouchEvent(ev);
    }
}
