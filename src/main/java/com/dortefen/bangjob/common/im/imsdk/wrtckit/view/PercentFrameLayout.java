/*
 * A ViewGroup that places its children inside a rectangle given as percentages of its own size,
 * centring each child within it, and that can let the user drag its first child. setPosition sets
 * the rectangle, onMeasure caps each child at the rectangle's size, and onLayout shifts the
 * children by xPercent and yPercent. When draggable, the touch listener on the first child moves
 * the rectangle by editing those same percent fields and calling requestLayout. After a real drag,
 * the listener snaps the rectangle to a side when the finger lifts.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;

public class PercentFrameLayout extends ViewGroup {

    /**
     * The defaults (0, 0, 100, 100) make the rectangle cover the whole layout.
     */
    private float xPercent = 0;
    private float yPercent = 0;
    private float widthPercent = 100;
    private float heightPercent = 100;
    private boolean draggable;
    float lastX;
    float lastY;
    private boolean hasDragged;
    /**
     * This is the distance, in pixels, a single move must exceed to count as a drag rather than a
     * tap.
     */
    private int mTouchGap = UIDensityUtil.dpTopx(3);

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No requestLayout is called here, so new values take effect at the next layout pass.
     */
    public void setPosition(
            float xNewPercent, float yNewPercent, float widthNewPercent, float heightNewPercent) {
        this.xPercent = xNewPercent;
        this.yPercent = yNewPercent;
        this.widthPercent = widthNewPercent;
        this.heightPercent = heightNewPercent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For EXACTLY and AT_MOST specs, getDefaultSize returns the spec size, and for UNSPECIFIED
        // it returns Integer.MAX_VALUE. The layout therefore takes all the space its parent
        // offers.
        final int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        final int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // For example, a width of 1080 with widthPercent 30 caps each child at 324 px, AT_MOST.
        final int childWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec((int) (width * widthPercent / 100f), MeasureSpec.AT_MOST);
        final int childHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec((int) (height * heightPercent / 100f), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final float maxChildWidth = (float) (right - left) * widthPercent / 100f;
        final float maxChildHeight = (float) (bottom - top) * heightPercent / 100f;
        final float xNewOffset = (float) (right - left) * xPercent / 100f;
        final float yNewOffset = (float) (bottom - top) * yPercent / 100f;
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // For example, with a width of 1080, xPercent 72 and widthPercent 25, the offset
                // is 777.6 and the rectangle is 270 wide. A 200 px child then gets left = (int)
                // (777.6 + 35) = 812.
                final int childLeft = (int) (xNewOffset + (maxChildWidth - childWidth) / 2f);
                final int childTop = (int) (yNewOffset + (maxChildHeight - childHeight) / 2f);
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child present at inflation gets the drag listener. Children added later
        // in code are not draggable.
        View child = getChildAt(0);
        if (child != null) {
            child.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (!PercentFrameLayout.this.draggable) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The coordinates are relative to the child, and the child moves with
                            // each relayout. The gap from the grab point therefore gives the
                            // movement since the last layout, so lastX and lastY are not updated
                            // during the move.
                            lastX = event.getX();
                            lastY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A stored value of 0 is treated as "no press recorded", and such
                            // moves are ignored.
                            if (lastX == 0f || lastY == 0f) {
                                return false;
                            }
                            float movex = event.getX() - lastX;
                            float movey = event.getY() - lastY;
                            // The pixel movement becomes a percentage of the layout size: a 54 px
                            // move across a width of 1080 adds 5 to xPercent.
                            xPercent += (movex / PercentFrameLayout.this.getWidth()) * 100f;
                            yPercent += (movey / PercentFrameLayout.this.getHeight()) * 100;
                            requestLayout();
                            // The squared distance is compared to the squared gap.
                            if (movex * movex + movey * movey > mTouchGap * mTouchGap) {
                                // For example, with a 9 px gap (3 dp at density 3), a move of (6,
                                // 7) gives 85 > 81 and marks a drag.
                                hasDragged = true;
                            }
                            // Returning false lets the child's own touch handling still see the
                            // move.
                            return false;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (hasDragged) {
                                // The rectangle snaps to one of two columns and is clamped
                                // vertically to [3, 72]. For example, a drop at x 60 goes to 72,
                                // and y values of 80 and -5 become 72 and 3.
                                if (xPercent > 50f) {
                                    xPercent = 72f;
                                } else {
                                    xPercent = 3f;
                                }

                                if (yPercent > 72f) {
                                    yPercent = 72f;
                                }

                                if (yPercent < 3f) {
                                    yPercent = 3f;
                                }
                                requestLayout();
                                hasDragged = false;
                                // Returning true consumes the release, so the child's own handler
                                // never sees it and a finished drag does not also act as a click.
                                // hasDragged is cleared first so the next gesture starts fresh.
                                return true;
                            }
                            break;
                        default:
                            break;
                    }

                    return false;
                }

            });
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
