/*
 * Callback for a tap on a whole row, with its element and bound position.
 */
package com.dortefen.client.module.number.publish.view.adapter.recycler;

import android.view.View;

/**
 * @Description RecyclerView Item 点击的接口
 */
public interface OnItemClickListener<T> {
    void onItemClick(View v, T item, int pos);
}
