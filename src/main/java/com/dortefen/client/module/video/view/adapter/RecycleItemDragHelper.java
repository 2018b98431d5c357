/*
 * Connects ItemTouchHelper drag gestures to an AdapterDragAction that decides whether an item may
 * be picked up and whether a drop on a target is allowed. The action receives each accepted move
 * and is told when the drag ends. Dragging works in all four directions, while the swipe flags are
 * 0, so swiping stays off.
 */
package com.dortefen.client.module.video.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleItemDragHelper extends ItemTouchHelper.Callback {
    /**
     * CanMove receives the dragged item's adapter position, the target's adapter position, and the
     * dragged item's layout position.
     */
    public interface AdapterDragAction{
        void onItemMove(int srcPostion,int postion);
        void onClearView();
        boolean CanMove(int srcPostion,int targetPostion,int adpterPosition);
    }

    private AdapterDragAction dragAction;

    public RecycleItemDragHelper(AdapterDragAction dragAction) {
        this.dragAction = dragAction;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
         int adapterPosition = viewHolder.getAdapterPosition();
         int layoutPosition = viewHolder.getLayoutPosition();
        // At pick-up there is no target yet, so -1 stands in for it; returning 0 flags makes the
        // item undraggable.
        if (!dragAction.CanMove(adapterPosition,-1,layoutPosition))
            return 0;

        return makeMovementFlags(ItemTouchHelper.DOWN|ItemTouchHelper.UP|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT,
                0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
         int adapterPosition = viewHolder.getAdapterPosition();
         int adapterPosition1 = target.getAdapterPosition();
         int layoutPosition = viewHolder.getLayoutPosition();
        if (!dragAction.CanMove(adapterPosition,adapterPosition1,layoutPosition)){
            return false;
        }
        // Returning true tells ItemTouchHelper the item has moved to the target's place;
        // reordering the data is left to onItemMove.
        dragAction.onItemMove(adapterPosition,adapterPosition1);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base class resets the dragged view's state before the action is notified that the
        // drag is over.
        super.clearView(recyclerView, viewHolder);
        dragAction.onClearView();
    }
}
