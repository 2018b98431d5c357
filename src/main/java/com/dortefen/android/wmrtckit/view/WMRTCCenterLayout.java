package com.dortefen.android.wmrtckit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows of at most a given count, each child at a fixed size. With
 * INNER_W_EXACT_CENTER_IN_PARENT every row is centred in the layout's width.
 */
public class WMRTCCenterLayout extends ViewGroup {

    public enum ThemeStyle {
        INNER_W_EXACT_CENTER_IN_PARENT
    }

    private ThemeStyle theme;
    private int maxRowCount = 1;
    private int childWidth;
    private int childHeight;

    public WMRTCCenterLayout(Context context) {
        super(context);
    }

    public WMRTCCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTheme(ThemeStyle theme) {
        this.theme = theme;
        requestLayout();
    }

    public void setMaxRowCountAndSize(int maxRowCount, int childWidth, int childHeight) {
        // At least one child per row, so the divisions in onMeasure and onLayout never divide by
        // zero.
        this.maxRowCount = Math.max(1, maxRowCount);
        this.childWidth = childWidth;
        this.childHeight = childHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes the full width offered, whatever the children need.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        // Rounds up: 5 children at 3 per row make 2 rows.
        int rows = (count + maxRowCount - 1) / maxRowCount;
        setMeasuredDimension(width, rows * childHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / maxRowCount;
            int column = i % maxRowCount;
            // Only the last row may hold fewer children; with 5 children at 3 per row it holds 2.
            int inRow = Math.min(maxRowCount, count - row * maxRowCount);
            int left = getPaddingLeft();
            if (theme == ThemeStyle.INNER_W_EXACT_CENTER_IN_PARENT) {
                // The row is centred in the layout's own width, and left padding is ignored. A row
                // wider than the layout starts at a negative x.
                left = (r - l - inRow * childWidth) / 2;
            }
            View child = getChildAt(i);
            int x = left + column * childWidth;
            int y = getPaddingTop() + row * childHeight;
            child.layout(x, y, x + childWidth, y + childHeight);
        }
    }
}
