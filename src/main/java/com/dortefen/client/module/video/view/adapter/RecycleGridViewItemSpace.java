/*
 * Spaces RecyclerView items by giving each item half of space on its left and right, so two
 * neighbours sit space pixels apart, plus vertical pixels below each item.
 */
package com.dortefen.client.module.video.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridViewItemSpace extends RecyclerView.ItemDecoration {
    private int space;
    private int column;
    private int vertical;

    public RecycleGridViewItemSpace(int column,int space,int vertical) {
        this.space=space;
        this.column=column;
        this.vertical=vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer division drops an odd remainder: space 5 gives 2 per side, so neighbours end up
        // 4 apart.
        outRect.left=space/2;
        outRect.right=space/2;
        outRect.bottom=vertical;
    }
}
