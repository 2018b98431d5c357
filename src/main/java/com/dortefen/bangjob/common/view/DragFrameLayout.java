/*
 * Frame layout whose ViewDragHelper keeps a dragged child inside its bounds and, on release,
 * slides that child to the nearer side edge within a vertical band. Touch events reach the helper
 * through onInterceptTouchEvent and onTouchEvent. The settle animation started on release advances
 * in computeScroll, which asks for new frames until the helper reports it has stopped. A 90dp
 * strip at the top is kept free both while dragging and after release.
 */
package com.dortefen.bangjob.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DensityUtil;

public class DragFrameLayout extends IMFrameLayout {

    public static final String TAG = "DragFrameLayout";

    /**
     * Gap in pixels left between the snapped child and the side edge; init sets it to 30dp.
     */
    int widthPadding = 0;
    int heightPadding = 0;

    ViewDragHelper mDragHelper;

    public DragFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                Logger.d(TAG, "clampH() childWidth :" + child.getWidth() + ","
                        + "left :" + left + ", dx :" + dx + "]");
                // Keeps left between 0 and parent width minus child width; if the child is wider
                // than the parent, that bound is negative and min returns it.
                return Math.min(Math.max(left, 0), DragFrameLayout.this.getWidth() - child.getWidth());
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Logger.d(TAG, "clampW() childHeight = [" + child.getHeight() + "], top = [" + top + "], dy = [" + dy + "]");
                // Keeps top between 90dp and parent height minus child height, so the child cannot
                // enter the top strip.
                return Math.min(Math.max(top, DensityUtil.dip2px(getContext(), 90)), DragFrameLayout.this.getHeight() - child.getHeight());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int left = releasedChild.getLeft();
                int top = releasedChild.getTop();
                int width = getWidth();
                int childWidth = releasedChild.getWidth();
                // Holds the height below the 90dp strip. For a 2000px layout where 90dp is 270px,
                // it is 1730, so moveY is clamped to 173+270=443 at least and 1557+270=1827 at
                // most.
                int statusBarHeight = getHeight() - DensityUtil.dip2px(getContext(), 90);
                int moveX = 0;
                // The child snaps to the side its left edge is nearer to. For example, with width
                // 1080 and childWidth 180 the midpoint is 450; left 500 gives moveX 900 minus the
                // padding, and left 300 gives just the padding.
                if (left > ((width - childWidth) / 2)) {
                    moveX = width - childWidth;
                    moveX = moveX - widthPadding;
                } else {
                    moveX += widthPadding;
                }

                // 将y轴限制在可用高度的1/10到9/10之间
                int moveY = Math.min(Math.max(top, statusBarHeight / 10 + DensityUtil.dip2px(getContext(), 90)), statusBarHeight * 9 / 10 + DensityUtil.dip2px(getContext(), 90));

                Logger.d(TAG, "onViewReleased: moveX:" + moveX + ",moveY:" + moveY);

                // smoothSlideViewTo returns true when the child still has to move; the invalidate
                // starts the computeScroll loop that drives the slide.
                if (mDragHelper.smoothSlideViewTo(releasedChild, moveX, moveY)) {
                    ViewCompat.postInvalidateOnAnimation(DragFrameLayout.this);
                }

                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper weigh movement on this axis when checking touch
                // slop; the same value serves for both axes.
                return 256;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return 256;
            }
        });

        widthPadding = DensityUtil.dip2px(getContext(), 30);
        heightPadding = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a gesture becomes a drag and takes the events away from the
        // children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Consumes the event only while a drag is active, so other touches are left for other
        // handlers.
        return mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    @Override
    public void computeScroll() {
        // Steps the settle animation one frame; true means it is still moving, so another frame is
        // posted.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
