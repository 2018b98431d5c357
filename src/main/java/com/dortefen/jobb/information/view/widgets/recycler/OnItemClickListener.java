package com.dortefen.jobb.information.view.widgets.recycler;

import android.view.View;

/**
 * ItemView  点击事件接口
 */

public interface OnItemClickListener<T> {
    /**
     * to know a item had been click
     * @param v: the item view
     * @param data: the data show in the item
     * @param position: the item position
     */
    public void onItemClick(View v, T data, int position);
}
