/*
 * Accepts every element, so when getItemViewType reaches it first, any delegate tried after it is
 * never chosen.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import androidx.annotation.NonNull;

/**
 * <br> Description: 一般项目中的使用的都 占位
 */
public abstract class DefaultAdapterItemDelegate<T, I> extends AdapterItemDelegate<T, I> {

    @Override
    protected boolean isForItemViewType(@NonNull I item, @NonNull T items, int position) {
        return true;
    }
}
