/*
 * Turns a ScrollView into one whose header stretches when pulled down at the top and whose content
 * shifts up when pulled past the bottom, then springs back on release. Touch moves switch
 * mCurrentMode from NORMAL into a pull mode, and pullDownBy/pullUpBy then resize the header's
 * layout height or offset the content instead of letting the ScrollView scroll. Release and fling
 * start a private OverScroller, and computeScroll applies its position on each frame: overshoot
 * becomes the same stretch, which is then eased back. Scroll changes report how much of the header
 * is still visible to a listener, which by default fades a separate view.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.ScrollView;

/**
 * 支持下拉放大的ScrollView
 */
public class PullZoomScrollView extends ScrollView {

    private float mLastY;
    private float mInitY;
    private float mTouchSlop;
    private View mHeaderContainer, mContentView;
    private Rect mRect;
    /**
     * Values held in mCurrentMode: touch handling sets NORMAL, PULL_UP and PULL_DOWN, while
     * computeScroll drives the two spring modes and FLING.
     */
    private final int NORMAL = 0, PULL_UP = 1, PULL_DOWN = 2, UP_TO_SPRING = 3,
            DOWN_TO_SPRING = 4, FLING = 5;
    /**
     * Damping divisor: upward pulls move the content half the finger distance, and downward pulls
     * grow the header by the finger distance divided by twice its current-to-natural height ratio.
     */
    private final float FACTION = 2.0f;
    /**
     * Pixels the fling may overshoot past either end; computeScroll turns that overshoot into
     * header stretch or content offset.
     */
    private final int MAX_OVER_SCROLL = 500;
    private int mCurrentMode = NORMAL;
    private OverScroller mSelfScroller;
    /**
     * mHeaderHeight is the header's natural height, -1 until the first layout that has a header;
     * maxScrollY is the largest scroll offset, content height minus view height.
     */
    private int mHeaderHeight, maxShowHeaderHeight, maxScrollY = 0;

    private OnScrollUpListener onScrollUpListener;

    /**
     * 初始化
     */
    public PullZoomScrollView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     * @param context
     * @param attrs
     */
    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private View mAnimView;

    public void setAnimView(View animView) {
        mAnimView = animView;
    }

    private void init(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // -1 marks the natural header height as not yet known; onLayout fills it in once.
        mHeaderHeight = -1;
        mRect = new Rect();
        // Kept apart from ScrollView's own scroller so that spring-back and fling positions can be
        // mapped onto header height and content position.
        mSelfScroller = new OverScroller(getContext());
    }

    /**
     * 设置头部控件
     *
     * @param headerContainer
     */
    public void setHeaderContainer(View headerContainer) {
        mHeaderContainer = headerContainer;
    }

    @Override
    protected void onFinishInflate() {
        // The content is the only child; unless setHeaderContainer chose a header, the content's
        // first child becomes the header, so the content must be a ViewGroup or the cast throws
        // ClassCastException.
        mContentView = getChildAt(0);
        if (null != mContentView && null == mHeaderContainer) {
            mHeaderContainer = ((ViewGroup) mContentView).getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Same lookup as onFinishInflate, for views added in code; it runs only while no content
        // view is known.
        if (null == mContentView) {
            mContentView = getChildAt(0);
            if (null != mContentView && null == mHeaderContainer) {
                mHeaderContainer = ((ViewGroup) mContentView).getChildAt(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Captured only once, so calling setHeaderContainer after the first layout that had a
        // header keeps the earlier header's natural height.
        if (mHeaderHeight == -1 && null != mHeaderContainer) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }

        if (null != mContentView) {
            // mRect records the content's resting bounds; pulls and spring-backs compare against
            // these bounds and restore to them.
            mRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
            maxScrollY = mContentView.getHeight() - getHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Resets on every new gesture, including ones a child consumes, and stops any running
        // spring or fling so the finger takes over from wherever the content stands.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() == 0) {
            mInitY = event.getY();
            mLastY = mInitY;
            mCurrentMode = NORMAL;
            if (!mSelfScroller.isFinished()) {
                mSelfScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitY = event.getY();
                mLastY = mInitY;
                mCurrentMode = NORMAL;
                if (!mSelfScroller.isFinished()) {
                    mSelfScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Delta since the previous move event, truncated to whole pixels, not the distance
                // from the start of the gesture.
                int yOffset = (int) (y - mLastY);
                // A pull mode starts only from NORMAL, when a single event's delta reaches the
                // touch slop: downward at the scroll top enters PULL_DOWN, and upward at the
                // scroll bottom enters PULL_UP.
                if (mCurrentMode == NORMAL && Math.abs(yOffset) >= mTouchSlop) {
                    if (yOffset >= 1.0f && canPullDown()) {
                        mInitY = mLastY;
                        mCurrentMode = PULL_DOWN;
                    } else if (yOffset <= -1.0f && canPullUp()) {
                        mInitY = mLastY;
                        mCurrentMode = PULL_UP;
                    }
                }
                mLastY = y;
                // While a pull handles the move, returning true skips ScrollView's scrolling; once
                // the pull reports it is back at rest, the mode drops to NORMAL and the same event
                // scrolls as usual.
                if (mCurrentMode == PULL_DOWN) {
                    if (pullDownBy(yOffset)) {
                        return true;
                    }
                    mCurrentMode = NORMAL;
                } else if (mCurrentMode == PULL_UP) {
                    if (pullUpBy(yOffset)) {
                        return true;
                    }
                    mCurrentMode = NORMAL;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Content that was shifted up is restored first; otherwise a header taller than
                // natural shrinks back. super.onTouchEvent still runs afterwards and may call
                // fling.
                if (mContentView != null && mContentView.getBottom() < mRect.bottom) {
                    scrollBackToEnd();
                } else if (null != mHeaderContainer && mHeaderContainer.getHeight() > mHeaderHeight) {
                    scrollBackToTop();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * True at scroll offset 0 with the header at or above its natural height.
     */
    private boolean canPullDown() {
        return this.getScrollY() == 0 && null != mHeaderContainer
                && mHeaderContainer.getHeight() >= mHeaderHeight;
    }

    /**
     * True when scrolled to the bottom, that is, when the visible bottom edge reaches the
     * content's height.
     */
    private boolean canPullUp() {
        return null != mContentView
                && mContentView.getHeight() <= this.getHeight() + getScrollY();
    }

    /**
     * Resizes the header by one move delta and returns false once the header is back at natural
     * height, so ScrollView can scroll; it works from lp.height as an explicit pixel height.
     */
    private boolean pullDownBy(float yOffset) {
        if (!mSelfScroller.isFinished()) {
            mSelfScroller.forceFinished(true);
        }
        if (null != mHeaderContainer) {
            ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
            int lpOff = 0;
            if (yOffset >= 0) {
                // Downward growth shrinks as the header grows: with natural 200, current 300 and
                // delta 30, the header grows by 30 / (300 * 2 / 200) = 10 pixels, while at natural
                // height it grows by half the delta. Upward moves shrink it by the full delta.
                lpOff = (int) (yOffset / (lp.height * FACTION / mHeaderHeight));
            } else {
                lpOff = (int) yOffset;
            }
            // A move that would take a stretched header to or below natural height returns false
            // here rather than passing below it.
            if (lp.height + yOffset > mHeaderHeight) {
                lp.height += lpOff;
            } else if (lp.height < mHeaderHeight) {
                if (lp.height + lpOff > mHeaderHeight) {
                    lp.height = mHeaderHeight;
                } else {
                    return false;
                }
            } else {
                return false;
            }
            mHeaderContainer.setLayoutParams(lp);
        }
        return true;
    }

    private boolean pullUpBy(float yOffset) {
        if (!mSelfScroller.isFinished()) {
            mSelfScroller.forceFinished(true);
        }
        // Upward moves are halved, so -30 becomes -15; downward moves pass through in full.
        int offset = (int) (yOffset < 0 ? yOffset / FACTION : yOffset);
        if (mContentView != null) {
            // Shifts the content up while its bottom stays above rest; a downward move that would
            // pass the rest position snaps exactly back to it, and a move made at rest returns
            // false.
            if ((mContentView.getBottom() + offset) < mRect.bottom) {
                mContentView.offsetTopAndBottom(offset);
            } else if ((mContentView.getBottom() + offset) >= mRect.bottom
                    && mContentView.getBottom() < mRect.bottom) {
                mContentView.offsetTopAndBottom(mRect.bottom - mContentView.getBottom());
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the header height rather than adding to it: natural plus a positive offset, or back to
     * natural for a negative offset. The fling in computeScroll calls it with byY false, so the
     * offset is used undamped.
     */
    private boolean pullDownTo(float yOffset, final boolean byY) {
        if (!mSelfScroller.isFinished()) {
            mSelfScroller.forceFinished(true);
        }
        if (null != mHeaderContainer) {
            ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
            int lpOff = (int) (byY && yOffset >= 0 ? yOffset / (lp.height * FACTION / mHeaderHeight) : yOffset);
            if (lpOff > 0) {
                lp.height = mHeaderHeight + lpOff;
            } else if (lpOff < 0) {
                if (mHeaderContainer.getHeight() > mHeaderHeight) {
                    lp.height = mHeaderHeight;
                } else {
                    return false;
                }
            } else {
                return false;
            }
            mHeaderContainer.setLayoutParams(lp);
        }
        return true;
    }

    /**
     * Places the content at its resting bounds shifted by the offset; a non-negative offset
     * restores the rest position if the content was shifted up, and otherwise returns false.
     */
    private boolean pullUpTo(float yOffset, final boolean byY) {
        if (!mSelfScroller.isFinished()) {
            mSelfScroller.forceFinished(true);
        }
        int offset = (int) (byY && yOffset < 0 ? yOffset / FACTION : yOffset);
        if (null != mContentView && offset < 0) {
            mContentView.layout(mRect.left, mRect.top + offset, mRect.right, mRect.bottom + offset);
        } else if (null != mContentView && offset >= 0 && mContentView.getBottom() < mRect.bottom) {
            mContentView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
        } else {
            return false;
        }
        return true;
    }

    private void scrollBackToTop() {
        if (mHeaderContainer != null) {
            mCurrentMode = DOWN_TO_SPRING;
            // Duration is sqrt(2 * distance / 2000) seconds, the time to cover the distance at a
            // constant 2000 px/s² acceleration; 250 extra pixels give sqrt(0.25) = 0.5 s, or 500
            // ms.
            int duration = (int) (Math.sqrt(Math.abs((mHeaderContainer.getHeight() - mHeaderHeight) * 2.0 / 2000)) * 1000);
            // The scroller runs from natural minus current (a negative value) up to 0;
            // computeScroll sets the height to natural minus the scroller position, so the height
            // goes from current back to natural.
            mSelfScroller.startScroll(0, mHeaderHeight - mHeaderContainer.getHeight()
                    , 0, mHeaderContainer.getHeight() - mHeaderHeight, duration);
            postInvalidate();
        }
    }

    private void scrollBackToEnd() {
        if (mContentView != null) {
            Log.d("xiaoming", "scrollBackToEnd");
            mCurrentMode = UP_TO_SPRING;
            // Same duration formula as scrollBackToTop; here the scroller position is the
            // content's bottom edge, running from its current value to the resting bottom.
            int duration = (int) (Math.sqrt(Math.abs((mRect.bottom - mContentView.getBottom()) * 2.0 / 2000)) * 1000);
            mSelfScroller.startScroll(0, mContentView.getBottom()
                    , 0, mRect.bottom - mContentView.getBottom(), duration);
            postInvalidate();
            mSelfScroller.computeScrollOffset();
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // Distance from the visible top to the header's bottom edge; 0 when there is no header.
        float maxBottom = 0;
        maxBottom = (null != mHeaderContainer) ? mHeaderContainer.getBottom() - getScrollY() : maxBottom;

        // Falls back to the built-in listener that fades mAnimView when no listener was set.
        if (onScrollUpListener == null) {
            onScrollUpListener = mOnScrollUpListener;
        }

        if (onScrollUpListener != null) {
            // While at most maxShowHeaderHeight pixels of the header remain visible, the ratio is
            // reported, so 150 of 300 gives 0.5; more visible header reports OnScrollDown.
            if (maxBottom <= maxShowHeaderHeight) {
                Float maxBottomF = new Float(maxBottom);
                Float maxShowHeaderHeightF = new Float(maxShowHeaderHeight);
                Float alpha = maxBottomF / maxShowHeaderHeightF;
                onScrollUpListener.onScrollUp(alpha);
            } else {
                onScrollUpListener.OnScrollDown();
            }
        }
    }

    /**
     * Set once a spring or fling frame has run; the spring modes return to NORMAL only after that
     * and once the scroller has finished, and the end of a fling uses it to run its settling step
     * once.
     */
    boolean isReset = false;

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mCurrentMode == UP_TO_SPRING) {
            if (mContentView != null && mSelfScroller.computeScrollOffset()) {
                int newY = mSelfScroller.getCurrY();
                // Keeps the content's bottom at the scroller position with a height of
                // mRect.bottom.
                mContentView.layout(mRect.left, newY - mRect.bottom, mRect.right, newY);
                postInvalidate();
                isReset = true;
            } else if (isReset && mSelfScroller.isFinished()) {
                mCurrentMode = NORMAL;
                isReset = false;
            }
        } else if (mCurrentMode == DOWN_TO_SPRING) {
            if (mHeaderContainer != null && mSelfScroller.computeScrollOffset()) {
                int newY = mSelfScroller.getCurrY();
                ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                int lpOffset = mHeaderHeight - newY;
                lp.height = lpOffset;
                mHeaderContainer.setLayoutParams(lp);
                isReset = true;
            } else if (isReset && mSelfScroller.isFinished()) {
                mCurrentMode = NORMAL;
                isReset = false;
            }
        } else if (mCurrentMode == FLING) {
            if (mSelfScroller.computeScrollOffset()) {
                int newY = mSelfScroller.getCurrY();
                // At the bottom limit, fling overshoot past maxScrollY becomes an upward content
                // offset instead of a scroll.
                if (getScrollY() == maxScrollY && mContentView != null
                        && mContentView.getBottom() <= mRect.bottom) {
                    int offsetY = -(newY - getScrollY());
                    pullUpTo(offsetY, false);
                    isReset = true;
                    return;
                }
                // At the top with the header at least natural height, the scroller position goes
                // to pullDownTo instead of scrollTo; a negative position, meaning overshoot above
                // the top, becomes that many pixels of extra header height.
                if (this.getScrollY() == 0 && null != mHeaderContainer
                        && mHeaderContainer.getHeight() >= mHeaderHeight) {
                    int offsetY = -newY;
                    pullDownTo(offsetY, false);
                    isReset = true;
                    return;
                }

                scrollTo(0, newY);
                isReset = true;
            } else if (isReset) {
                isReset = false;
                if (mContentView != null && mContentView.getBottom() < mRect.bottom) {
                    scrollBackToEnd();
                } else if (null != mHeaderContainer
                        && mHeaderContainer.getHeight() > mHeaderHeight) {
                    scrollBackToTop();
                } else {
                    mCurrentMode = NORMAL;
                }
            }
        }
    }

    /**
     * Ignored, threshold included, until the content view exists. Appends an empty spacer so the
     * header can scroll fully out: with view height 800, content 600 and header 200, the gap is
     * 200 and the spacer is 500, making the content 1100 tall with a maximum scroll of 300, the
     * header plus 100. The spacer is sized only when header plus gap is positive.
     */
    public void setMaxShowHeaderHeight(int maxShowHeaderHeight) {
        if (mContentView != null) {
            this.maxShowHeaderHeight = maxShowHeaderHeight;
            int behindHeight = mContentView.getHeight();
            int scrollViewHeight = getHeight();
            int gapHeight = scrollViewHeight - behindHeight;
            View view = new View(getContext());
            ((ViewGroup) mContentView).addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (mHeaderHeight + gapHeight > 0) {
                layoutParams.height = mHeaderHeight + gapHeight + BUFFER_HEIGHT;
            }
        }
    }

    /**
     * Called from onScrollChanged: onScrollUp carries the visible-header ratio, and OnScrollDown
     * signals that more than the threshold is visible.
     */
    public interface OnScrollUpListener {
        void onScrollUp(float alpha);

        void OnScrollDown();
    }

    public void setOnScrollUpListener(OnScrollUpListener onScrollUpListener) {
        this.onScrollUpListener = onScrollUpListener;
    }

    private static final int BUFFER_HEIGHT = 100;

    /**
     * Default listener: mAnimView becomes visible with alpha 1 minus the ratio, so it grows more
     * opaque as the header scrolls away, and it is hidden again when more of the header shows.
     */
    OnScrollUpListener mOnScrollUpListener = new OnScrollUpListener() {
        @Override
        public void onScrollUp(float alpha) {
            if (mAnimView == null) {
                return;
            }

            if (mAnimView.getVisibility() == View.GONE) {
                mAnimView.setVisibility(View.VISIBLE);
            }

            mAnimView.setAlpha(1 - alpha);
        }

        @Override
        public void OnScrollDown() {
            if (mAnimView == null) {
                return;
            }

            if (mAnimView.getVisibility() == GONE) {
                return;
            }

            mAnimView.setVisibility(GONE);
        }
    };

    /**
     * Replaces ScrollView's fling with the private scroller, clamped from 0 to the child height
     * minus the padded view height, with up to MAX_OVER_SCROLL pixels beyond either end that
     * computeScroll converts into stretch.
     */
    @Override
    public void fling(int velocityY) {
        mCurrentMode = FLING;
        if (getChildCount() > 0) {
            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            int bottom = getChildAt(0).getHeight();
            mSelfScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0,
                    Math.max(0, bottom - height), 0, MAX_OVER_SCROLL);
            postInvalidate();
        }
    }
}
