package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import android.view.View;

/**
 * <br> Description: HolderView 它的子 View 点击回调时间接口
 */
public interface OnViewClickListener<T> {

    /**
     * Called when a child view inside a row is clicked, with the data and position last bound to
     * the holder.
     */
    void onHolderViewClick(View clickedView, T t, int position);

}
