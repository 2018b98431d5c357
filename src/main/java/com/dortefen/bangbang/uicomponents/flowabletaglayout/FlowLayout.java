package com.dortefen.bangbang.uicomponents.flowabletaglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup laying its children out left to right in rows, starting a new row where a child no
 * longer fits; with a maximum number of rows, children past it are not shown.
 */
public class FlowLayout extends ViewGroup {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * Integer.MAX_VALUE means no row limit.
     */
    private int mMaxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pixels between two children of a row.
     */
    public void setCol_space(float colSpace) {
        mHorizontalSpacing = (int) colSpace;
        requestLayout();
    }

    /**
     * Pixels between two rows.
     */
    public void setRow_space(float rowSpace) {
        mVerticalSpacing = (int) rowSpace;
        requestLayout();
    }

    public void setMaxLine(int maxLine) {
        // Zero or a negative value removes the limit.
        mMaxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width nothing wraps, so every child sits on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding from the specs; child margins are not
            // counted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A new row starts only if the row already holds a child, so a child wider than the
            // row gets a row to itself. E.g. available 300, spacing 8, row at 200: a 100 px child
            // needs 308 and wraps.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + cw > available) {
                // At the row limit measuring stops, so later children add no height or width.
                if (lines >= mMaxLine) {
                    break;
                }
                height += lineHeight + mVerticalSpacing;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
                lines++;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is added after the loop; with no visible children the height is just the
        // padding.
        height += lineHeight;
        maxWidth = Math.max(maxWidth, lineWidth);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's wrapping rules on the laid-out width. Both must stay in step, or the
        // rows drawn differ from the height measured.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + mHorizontalSpacing + cw > available) {
                if (lines >= mMaxLine) {
                    // Once set, every later child, on any row, is laid out at zero size.
                    hidden = true;
                }
                y += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
                lines++;
            }
            if (hidden) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // x is the row's used width without padding; spacing goes before every child except a
            // row's first.
            int left = getPaddingLeft() + x + (x > 0 ? mHorizontalSpacing : 0);
            child.layout(left, y, left + cw, y + ch);
            x = left - getPaddingLeft() + cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
