/*
 * Contract for an adapter that can reorder its items and hide one position.
 */
package com.dortefen.bangbang.uicomponents.DragGridView;

public interface DragGridBaseAdapter {
	public abstract void reorderItems(int oldPosition, int newPosition);
	public abstract void setHideItem(int hidePosition);
}
