package com.dortefen.bangjob.job.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A float placed in its parent by ratios of the parent's size (updateStatus). A touch that does
 * not move farther than the touch slop is a click on the content, handed to onContentClick.
 * startX is the x where the float rests, -1 until it has been placed.
 */
public abstract class FloatView extends FrameLayout {

    /**
     * Stays -1 until updateStatus has placed the float.
     */
    protected float startX = -1;

    private float downX;
    private float downY;
    private boolean isClick;
    private final int touchSlop;

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Places the float: its top at parent height * viewRatioHeight and its left at parent width *
     * viewRatioWidthLeft, kept inside the parent. The work is posted so the sizes are measured.
     */
    public void updateStatus(int status, final float viewRatioHeight, final float viewRatioWidthLeft) {
        // Posted so the parent's and the float's sizes are measured before use.
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                // Without a View parent nothing is placed, and startX keeps its old value.
                if (!(parent instanceof View)) {
                    return;
                }
                View parentView = (View) parent;
                // For example, parent 1920×1080 with ratios 0.5 and 0.9 gives y 960 and x 972. A
                // 200×200 float is then clamped to x 880.
                float y = parentView.getHeight() * viewRatioHeight;
                float x = parentView.getWidth() * viewRatioWidthLeft;
                y = Math.max(0, Math.min(y, parentView.getHeight() - getHeight()));
                x = Math.max(0, Math.min(x, parentView.getWidth() - getWidth()));
                setY(y);
                setX(x);
                startX = x;
            }
        });
    }

    /**
     * Moves the float to endX in duration ms with a new instance of the interpolator class.
     */
    protected void toAnimator(float endX, Animator.AnimatorListener listener, long duration,
                              Class<? extends Interpolator> interpolatorClass) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), endX);
        animator.setDuration(duration);
        try {
            // The class needs a public no-arg constructor. If creation fails, the error is printed
            // and the animator keeps its default interpolator.
            animator.setInterpolator(interpolatorClass.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Whether the event's screen point lies on the given child, which must be shown.
     */
    protected boolean isEventOnView(MotionEvent event, View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Compares the raw touch point with the view's global visible rect, so a clipped part of
        // the view never matches.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    protected abstract void onContentClick(MotionEvent event);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so children never get touches. A click on a child must be found with
        // isEventOnView in onContentClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                isClick = true;
                // Returning true on down makes the rest of the gesture come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured per axis from the down point. Once exceeded, isClick stays
                // false for the rest of the gesture.
                if (Math.abs(event.getRawX() - downX) > touchSlop
                        || Math.abs(event.getRawY() - downY) > touchSlop) {
                    isClick = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isClick) {
                    onContentClick(event);
                }
                return true;
            // Cancel falls through here, so a cancelled gesture never reports a click.
            default:
                return super.onTouchEvent(event);
        }
    }
}
