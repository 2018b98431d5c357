/*
 * Callback an OnClickViewHolder calls with the clicked view, its bound element and position.
 */
package com.dortefen.client.module.number.publish.view.adapter.recycler;

import android.view.View;

/**
 * @Description 随着ViewType绑定事件的接口
 */
public interface OnViewClickListener<T> {
    void onHolderViewClick(View v, T item, int pos);
}
