package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A frame that lets the user drag one child, the floating view set by setFloatingView, inside
 * its bounds. The child decides through DraggerListener whether it moves at all and whether it
 * snaps to the nearer side edge when let go. The place it ends at is kept in its margins, so a
 * later layout keeps it there.
 */
public class FloatDraggerView extends FrameLayout {

    public interface DraggerListener {
        boolean canMove();

        boolean canAdsorptionSide();
    }

    private final ViewDragHelper mDragHelper;
    /**
     * While this is NO_ID the frame behaves as a plain FrameLayout and nothing can be dragged.
     */
    private int mFloatingViewId = View.NO_ID;

    public FloatDraggerView(Context context) {
        this(context, null);
    }

    public FloatDraggerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatDraggerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1.0f keeps the helper's normal touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setFloatingView(int id) {
        mFloatingViewId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFloatingViewId == View.NO_ID) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper intercepts only once a drag starts, so taps still reach the child.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFloatingViewId == View.NO_ID) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returns true while a view is captured, so the rest of the gesture is delivered here.
        return mDragHelper.getCapturedView() != null || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Drives the snap animation frame by frame until settling ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Writes the dropped place into the margins with TOP|START gravity and zero right and bottom
     * margins, so a later layout puts the child back at the same spot.
     */
    private void keepPosition(View child) {
        if (child.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.leftMargin = child.getLeft();
            params.topMargin = child.getTop();
            params.rightMargin = 0;
            params.bottomMargin = 0;
            params.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
            child.setLayoutParams(params);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the child with the set id that implements DraggerListener and answers canMove
            // can be captured.
            return child.getId() == mFloatingViewId && child instanceof DraggerListener
                    && ((DraggerListener) child).canMove();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the child fully inside the frame. For example, a frame 1080 wide with a child
            // 200 wide allows left from 0 to 880.
            return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(0, Math.min(top, getHeight() - child.getHeight()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range above zero lets the helper start a drag on a child that consumes clicks.
            return getWidth() - child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight() - child.getHeight();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // The cast holds because tryCaptureView captures only DraggerListener children.
            if (((DraggerListener) releasedChild).canAdsorptionSide()) {
                // The nearer side wins: a child whose centre is left of the middle goes left.
                int center = releasedChild.getLeft() + releasedChild.getWidth() / 2;
                // For example, frame 1080 and child 200: at left 300 the centre is 400 < 540, so
                // it goes to 0; at left 500 the centre is 600, so it goes to 880.
                int left = center < getWidth() / 2 ? 0 : getWidth() - releasedChild.getWidth();
                mDragHelper.settleCapturedViewAt(left, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(FloatDraggerView.this);
            } else {
                // Without snapping, the place is kept at once. With snapping, it is kept when
                // settling ends.
                keepPosition(releasedChild);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View captured = mDragHelper.getCapturedView();
            // Runs when a drag or settle goes idle, saving the final place into the margins.
            if (state == ViewDragHelper.STATE_IDLE && captured != null) {
                keepPosition(captured);
            }
        }
    }
}
