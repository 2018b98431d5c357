/*
 * BaseAdapter whose update moves an item; DragGridView casts its adapter to this type on drop.
 */
package com.dortefen.bangbang.uicomponents.DragGridView;

import android.widget.BaseAdapter;

public abstract class DragGridViewAdapter extends BaseAdapter {
	public abstract void update(int origPosition, int newPosition);
}
