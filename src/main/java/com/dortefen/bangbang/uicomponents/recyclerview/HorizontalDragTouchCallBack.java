package com.dortefen.bangbang.uicomponents.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of the items of a horizontal list, reported to an OnItemMoveListener.
 */
public class HorizontalDragTouchCallBack extends ItemTouchHelper.Callback {

    private final OnItemMoveListener mListener;

    public HorizontalDragTouchCallBack(OnItemMoveListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag left and right only; no swipe directions are given, so onSwiped is not called.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With no listener every move is refused.
        return mListener != null && mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
