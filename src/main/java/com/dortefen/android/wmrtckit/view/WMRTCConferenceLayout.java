package com.dortefen.android.wmrtckit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The grid of a multi-person room's video tiles. Mode 0 is the grid: one tile fills the layout,
 * more tiles share it two to a row, each row of equal height. Mode 1 means one tile is shown full
 * screen outside this layout; the grid is kept as it is.
 */
public class WMRTCConferenceLayout extends ViewGroup {
    private int mode = 0;

    public WMRTCConferenceLayout(Context context) {
        super(context);
    }

    public WMRTCConferenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMode() {
        return mode;
    }

    /**
     * The mode changes no sizes here; requestLayout only lays the grid out again.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    private int columns(int count) {
        // One tile takes the whole width; two or more go two to a row.
        return count <= 1 ? 1 : 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        if (count > 0) {
            int columns = columns(count);
            // Rounds up: 3 tiles make 2 rows, and the third sits alone in the left half of the
            // bottom row.
            int rows = (count + columns - 1) / columns;
            int childWidth = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
            int childHeight = MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(childWidth, childHeight);
            }
        }
        // The layout always takes the size the specs give, even with no tiles.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = columns(count);
        int rows = (count + columns - 1) / columns;
        // Integer division: leftover pixels stay empty at the right and bottom edges.
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / rows;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = (i % columns) * cellWidth;
            int top = (i / columns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
