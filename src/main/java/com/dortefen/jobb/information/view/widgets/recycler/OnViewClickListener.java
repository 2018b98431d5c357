package com.dortefen.jobb.information.view.widgets.recycler;

import android.view.View;

/**
 * Receives the holder's bound data and position at click time.
 */
public interface OnViewClickListener<T> {
    /**
     * to know a item had been click
     * @param v: the clicked view
     * @param data: the data show in the item
     * @param position: the item position
     */
    public void onHolderViewClick(View v, T data, int position);
}
