package com.dortefen.bangbang.uicomponents.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of the items of a vertical list, reported to an OnItemMoveListener; the clear
 * listener is told when a dragged item is let go.
 */
public class VerticalDragTouchCallback extends ItemTouchHelper.Callback {

    private final OnItemMoveListener mListener;
    private boolean mEnable = true;
    private OnItemClearViewListener mOnItemClearViewListener;

    public VerticalDragTouchCallback(OnItemMoveListener listener) {
        mListener = listener;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setOnItemClearViewListener(OnItemClearViewListener listener) {
        mOnItemClearViewListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // One flag gates both the long-press start and the movement directions.
        return mEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // When disabled no direction is given, so no item can be dragged at all.
        return makeMovementFlags(mEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return mListener != null && mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Super first resets the item view's drawn state, so the listener sees it at rest.
        super.clearView(recyclerView, viewHolder);
        // Called for every item let go, whether or not it moved.
        if (mOnItemClearViewListener != null) {
            mOnItemClearViewListener.onClearView();
        }
    }

    public interface OnItemClearViewListener {
        void onClearView();
    }
}
