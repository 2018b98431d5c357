package com.dortefen.bangbang.uicomponents.v2.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items of a RecyclerView out left to right in rows, wrapping where an item no longer
 * fits; with a maximum number of rows, items past it are not laid out. The RecyclerView takes the
 * height of its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int mMaxLine = Integer.MAX_VALUE;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    public FlowLayoutManager(int maxLine) {
        this();
        // Zero or a negative count means no row limit.
        mMaxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
    }

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        setAutoMeasureEnabled(autoMeasure);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass lays all items out again from the first; nothing scrolls.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // Wraps when an item would overflow, but never at x 0, so an item wider than the row
            // sits alone on it. Width 300 with items 120 wide: two fit, the third would end at 360
            // and wraps.
            if (x > 0 && x + fullW > width) {
                // At the row limit, the item that does not fit and all after it are left out.
                if (lines >= mMaxLine) {
                    recycler.recycleView(view);
                    break;
                }
                x = 0;
                y += lineHeight;
                lineHeight = 0;
                lines++;
            }
            addView(view);
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            layoutDecorated(view, left, top, left + w, top + h);
            x += fullW;
            lineHeight = Math.max(lineHeight, fullH);
        }
    }
}
