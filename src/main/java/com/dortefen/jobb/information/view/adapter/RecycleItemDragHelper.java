/*
 * Connects ItemTouchHelper to an AdapterDragAction so that list items can be dragged in any
 * direction but never swiped. For each touched item it first asks CanMove with no target to decide
 * whether dragging may start. It then asks again with the real target on every step, passes
 * allowed moves to onItemMove, and reports the release through onClearView.
 */
package com.dortefen.jobb.information.view.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: recycleview拖动item工具类
*/
public class RecycleItemDragHelper extends ItemTouchHelper.Callback {
    private AdapterDragAction dragAction;

    public RecycleItemDragHelper(AdapterDragAction dragAction) {
        this.dragAction = dragAction;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int adapterPos = viewHolder.getAdapterPosition();
        int layPos = viewHolder.getLayoutPosition();
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Passes -1 as the destination because no target exists yet; returning 0 flags disables
        // dragging for this item, and the swipe flags are always 0.
        return !dragAction.CanMove(adapterPos, -1, layPos) ? 0 : makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int srcAdapterPos = viewHolder.getAdapterPosition();
        int destAdapterPos = target.getAdapterPosition();

        int srcLayPos = viewHolder.getLayoutPosition();
        if (!dragAction.CanMove(srcAdapterPos, destAdapterPos, srcLayPos))
            return false;

        // Returning true tells ItemTouchHelper that the item moved to the target, so onItemMove is
        // expected to reorder the data to match.
        dragAction.onItemMove(srcAdapterPos, destAdapterPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after the base class has reset the dragged view, once the item is released.
        dragAction.onClearView();
    }

    public interface AdapterDragAction {
        boolean CanMove(int srcAdapterPos, int destAdapterPos, int srcLayPos);

        void onItemMove(int src, int dest);

        void onClearView(); // 用来监听释放item
    }

}
