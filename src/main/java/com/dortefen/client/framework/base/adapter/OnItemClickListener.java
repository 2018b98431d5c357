package com.dortefen.client.framework.base.adapter;

import android.view.View;

/**
 * A click on a row of a list: its view, position and item.
 */
public interface OnItemClickListener<T> {

    /**
     * view is the clicked view; data is the item at position.
     */
    void onItemClick(View view, int position, T data);
}
