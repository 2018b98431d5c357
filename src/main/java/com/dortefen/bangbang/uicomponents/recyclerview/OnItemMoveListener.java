package com.dortefen.bangbang.uicomponents.recyclerview;

/**
 * Asked to move an item of a list; answers whether it moved.
 */
public interface OnItemMoveListener {

    /**
     * Both are adapter positions, as the drag callbacks pass them.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
