/*
 * Lets the single child of this RelativeLayout be dragged with a ViewDragHelper while keeping it
 * inside the padded bounds. On each ACTION_DOWN, onInterceptTouchEvent checks whether the touch
 * lands on the child and stores the answer in onDrag, and onTouchEvent reuses that answer for the
 * rest of the gesture; dragEnable switches both off. computeScroll advances any settle animation
 * started through the helper, one frame at a time. The child is picked up in onFinishInflate, so
 * touch handling depends on inflation having run. snap sorts a release into a tap or a swipe,
 * settles the child against the left or right padded edge, and reports taps to an optional
 * Callback.
 */
package com.dortefen.client.module.video.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

public class AIFloatLayout extends RelativeLayout {

    /**
     * Created in init; its callback lets the helper capture only dragView.
     */
    private ViewDragHelper mViewDragHelper;
    private View dragView;
    /**
     * Reset on every ACTION_DOWN to whether the touch hit dragView, then kept for the whole
     * gesture so that only those gestures reach the helper.
     */
    private boolean onDrag = true;
    private boolean dragEnable = true;//是否允许拖动
    private boolean sideEnable = false;//开启停靠处理
    /**
     * Reused hit-rect buffer, so no Rect is allocated on each ACTION_DOWN.
     */
    private Rect mRect = new Rect();

    public AIFloatLayout(Context context) {
        this(context, null);
    }

    public AIFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIFloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void enableDrag(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void enableSide(boolean sideEnable) {
        this.sideEnable = sideEnable;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // A sensitivity below 1 makes the helper's touch slop larger (about 1/0.3 times the system
        // value), so a drag starts only after more movement.
        mViewDragHelper = ViewDragHelper.create(this, 0.3f, new ViewDragHelper.Callback() {
            /**
             * 是否捕捉当前的childView
             * 也就是说，我现在可以捕捉这个ChildView去移动，当然你也可以不捕捉
             */
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == dragView;
            }

            /**
             * 水平方向移动
             */
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                final int leftBound = getPaddingStart();
                // Example: width 1080, no padding, child 200 wide, so left is clamped to 0..880.
                final int rightBound = getMeasuredWidth() - getPaddingEnd() - child.getWidth();
                if (left < leftBound) {
                    return leftBound;
                } else if (left > rightBound) {
                    return rightBound;
                }
                return left;
            }

            /**
             * 垂直方向移动
             */
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                final int topBound = getPaddingTop();
                final int bottomBound = getMeasuredHeight() - getPaddingBottom() - child.getHeight();

                if (top < topBound) {
                    return topBound;
                } else if (top > bottomBound) {
                    return bottomBound;
                }
                return top;
            }

            /**
             * 水平方向可拖动的范围
             */
            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range marks the child as horizontally draggable, which lets the
                // helper take over a drag even when the child itself consumes touches.
                return getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - child.getHeight();
            }

            // Child left, top and time at capture. snap measures displacement and duration from
            // these, not from the finger position.
            private int mDownX;
            private int mDownY;
            private long mDownTime;

            /**
             * 当拖拽的View先被捕捉到的时候调用
             */
            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                mDownX = capturedChild.getLeft();
                mDownY = capturedChild.getTop();
                mDownTime = System.currentTimeMillis();
            }

            /**
             * 手指释放的时候调用
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            /**
             * 处理停靠：比较抬手和按住的位置，基于其横坐标的位移并结合速度决定贴边方向。
             */
            private void snap(final View releasedChild, float xvel) {
                // The three runnables settle to the left or right padded edge and keep the current
                // top. The "near" choice compares the child's left edge, not its centre, with half
                // the parent width.
                final int parentWidth = getMeasuredWidth();

                final int halfWidth = parentWidth / 2;
                final int left = releasedChild.getLeft();
                final int top = releasedChild.getTop();

                final Runnable scrollLeftRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mViewDragHelper.settleCapturedViewAt(getPaddingStart(), top);
                    }
                };

                final Runnable scrollRightRunnable = new Runnable() {
                    @Override
                    public void run() {
                        final int finalLeft = getMeasuredWidth() - getPaddingEnd() - releasedChild.getWidth();
                        mViewDragHelper.settleCapturedViewAt(finalLeft, top);
                    }
                };

                final Runnable scrollNearRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (left < halfWidth) {
                            scrollLeftRunnable.run();
                        } else {
                            scrollRightRunnable.run();
                        }
                    }
                };

                // Example: parent width 900 gives threshold 300 and halfWidth 450.
                final int thredshold = parentWidth / 3;

                int dx = left - mDownX;
                int dy = top - mDownY;
                long deltaTime = System.currentTimeMillis() - mDownTime;

                //判断是否为点击事件，短距离且短时间
                float distance = getDistanceBetween2Points(new PointF(mDownX, mDownY), new PointF(left, top));
                // A tap means moving less than the touch slop in under 300 ms. The callback fires
                // first, and the child then still settles to the nearer edge.
                if (distance < mViewDragHelper.getTouchSlop() && deltaTime < 300) {
                    if (mCallback != null) {
                        mCallback.onClickFloatButton();
                    }
                    //自动贴边
                    scrollNearRunnable.run();
                    return;
                } else {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        //说明是左右滑动
                        //滑动距离小于阈值且速度达到条件时，往速度方向贴边；否则就近贴边
                        if (Math.abs(dx) < thredshold && Math.abs(xvel) > Math.abs(mViewDragHelper.getMinVelocity())) {
                            if (dx > 0) {
                                scrollRightRunnable.run();
                            } else {
                                scrollLeftRunnable.run();
                            }
                        } else {
                            scrollNearRunnable.run();
                        }
                    } else {
                        scrollNearRunnable.run();
                    }
                }
                // Starts the frame loop in which computeScroll keeps the settle running.
                invalidate();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With dragging disabled, the event falls through to plain RelativeLayout behaviour.
        if (dragEnable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // Needs dragView from onFinishInflate. The hit rect is in this layout's
                // coordinates, the same space as the event's x and y.
                dragView.getHitRect(mRect);
                onDrag = mRect.contains(x, y);
            }
            if (onDrag) {
                return mViewDragHelper.shouldInterceptTouchEvent(event);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnable && onDrag) {
            // Returns true so the layout keeps receiving every event of a gesture that started on
            // the child.
            mViewDragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the child one step. The invalidate calls computeScroll
        // again until the settle ends.
        if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childcount = getChildCount();
        // Exactly one child is required, because that child becomes the only draggable view.
        if (childcount != 1) {
            throw new RuntimeException("child size must be " + 1);
        }
        dragView = getChildAt(0);
        dragView.bringToFront();
    }

    public static float getDistanceBetween2Points(PointF point1, PointF point2) {
        // Euclidean distance; for example, (0,0) and (3,4) give 5.
        return (float) Math.sqrt(Math.pow(point1.y - point2.y, 2) + Math.pow(point1.x - point2.x, 2));
    }

    public interface Callback {
        /**
         * 浮球被点击
         */
        void onClickFloatButton();
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

}
