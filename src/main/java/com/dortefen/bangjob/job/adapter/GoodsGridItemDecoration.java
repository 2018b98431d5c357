package com.dortefen.bangjob.job.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the cells of a grid whose column count comes from its GridLayoutManager;
 * around the grid too when includeEdge. The first headerCount items (headers) get no spacing.
 */
public class GoodsGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    private final int headerCount;

    public GoodsGridItemDecoration(int spacing, boolean includeEdge, int headerCount) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Headers are removed from the count so the grid starts at column 0. A negative result is
        // a header, and it gets no offsets.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A layout manager other than a grid is treated as a single column.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Each column's left and right sum to spacing, so every cell is the same width. With
            // spacing 30 and 3 columns: 30/10, 20/20, 10/30, which gives gaps of 30 and an edge of
            // 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 30 and 3 columns: 0/20, 10/10, 20/0, which gives gaps of 30 and no
            // outer edge. The first row gets no top.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
