/*
 * Receives a row tap with the tapped view, the row's element and position.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import android.view.View;

/**
 * <br> Description: ItemView 点击回调接口
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
