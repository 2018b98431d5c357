/*
 * Gives each grid item half the horizontal space on its left and right, so two neighbours together
 * show the full space, and puts the vertical gap under every item.
 */
package com.dortefen.jobb.information.view.activity.video.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：网格列表的条目间距，左右各取一半间距，底部为纵向间距
 */
public class RecycleGridViewItemSpace extends RecyclerView.ItemDecoration {
    private int space;
    private int column;
    private int vertical;

    public RecycleGridViewItemSpace(int column, int space, int vertical) {
        this.space = space;
        this.column = column;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Integer division drops an odd pixel: a space of 5 gives 2 per side, so neighbours end up
        // 4 apart.
        outRect.left = space / 2;
        outRect.right = space / 2;

        outRect.bottom = vertical;
    }
}
