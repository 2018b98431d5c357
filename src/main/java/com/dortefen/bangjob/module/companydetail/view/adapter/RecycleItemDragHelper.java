/*
 * An ItemTouchHelper callback lets list items be dragged in any direction with no swiping, and it
 * leaves every decision and data change to an AdapterDragAction. Before a drag starts, CanMove is
 * asked with toPosition -1. For each hover over another item it is asked with the real target, and
 * if it allows the move, onItemMove is applied. When the drag finishes, onClearView lets the
 * adapter finish up.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleItemDragHelper extends ItemTouchHelper.Callback {

    /**
     * Required and never null-checked, so it has to be passed to the constructor.
     */
    private AdapterDragAction dragAction;

    public interface AdapterDragAction {

        /**
         * toPosition is -1 when asking whether a drag may start at all, and the layout position is
         * passed alongside the adapter position.
         */
        boolean CanMove(int fromPosition, int toPosition, int layoutPosition);

        void onItemMove(int fromPosition, int toPosition);

        void onClearView();
    }

    public RecycleItemDragHelper(AdapterDragAction dragAction) {
        this.dragAction = dragAction;
    }

    // 设置拖拽允许的方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        int adapterPosition = viewHolder.getAdapterPosition();
        int layoutPosition = viewHolder.getLayoutPosition();

        // Returning 0 flags makes this holder not draggable.
        if (!dragAction.CanMove(adapterPosition, -1, layoutPosition)) {
            return 0;
        }

        // Drag is allowed up, down, left and right for grids, and swipe flags of 0 mean onSwiped
        // is not triggered.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        int adapterPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        int layoutPosition = source.getLayoutPosition();
        // Returning false rejects this target and leaves the item where it is for now.
        if (!dragAction.CanMove(adapterPosition, toPosition, layoutPosition)) {
            return false;
        }
        // The action should move the item in its data and notify the adapter, and returning true
        // tells ItemTouchHelper that the move happened.
        dragAction.onItemMove(adapterPosition, toPosition);
        return true;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // This runs once the drag interaction ends, after the base class resets the view.
        dragAction.onClearView();
    }

    /**
     * Left empty, because swiping is disabled by the movement flags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
