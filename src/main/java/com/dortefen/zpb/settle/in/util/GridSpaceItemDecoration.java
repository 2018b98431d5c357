package com.dortefen.zpb.settle.in.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid of spanCount columns: rowSpace below every row but the first's
 * top, columnSpace between columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has position -1 and gets no offset.
        if (position < 0) {
            return;
        }
        // Each cell gives up part of columnSpace so that all cells stay equally wide. With 3
        // columns and 30 px, the left/right offsets are 0/20, 10/10 and 20/0, which leaves 30
        // between neighbours.
        int column = position % spanCount;
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // Positions assume every item spans one column. The first row gets no top gap, so there is
        // no space above the grid.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
