package com.dortefen.client.module.boss.community.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that can be pulled past its end and springs back when let go. On
 * release the listener hears how far it was pulled past the end, as a negative distance.
 */
public class HBounceScrollView extends HorizontalScrollView {

    public interface ScrollListener {
        void onScroll(int overScrolledDistance);
    }

    /**
     * 100 dp, turned into pixels in the constructor; at density 3.0 that is 300 px.
     */
    private static final int MAX_OVER_SCROLL_DP = 100;

    private final int mMaxOverScroll;
    private ScrollListener mListener;

    public HBounceScrollView(Context context) {
        this(context, null);
    }

    public HBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxOverScroll = (int) (MAX_OVER_SCROLL_DP * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only a finger drag may go past the end; flings stop at the edge, and vertical limits
        // pass through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                isTouchEvent ? mMaxOverScroll : 0, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            // The farthest normal scrollX: child width minus own width, never below 0, and 0
            // without a child. With a 1200 px child in a 1000 px view, range is 200.
            int range = getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth()) : 0;
            // Only a pull past the end is reported, never one past the start. With range 200 and
            // scrollX 260, the listener gets -60.
            if (getScrollX() > range) {
                mListener.onScroll(range - getScrollX());
            }
        }
        return super.onTouchEvent(ev);
    }
}
