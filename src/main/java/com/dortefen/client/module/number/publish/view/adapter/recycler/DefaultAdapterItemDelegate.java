/*
 * Item delegate that accepts every element, so it claims any position not claimed by a delegate
 * checked before it.
 */
package com.dortefen.client.module.number.publish.view.adapter.recycler;

/**
 * @Description 默认“isForItemViewType”是true的Item-Delegate
 */
public abstract class DefaultAdapterItemDelegate<T, I> extends AdapterItemDelegate<T, I> {
    @Override
    protected boolean isForItemViewType(I item, T items, int position) {
        return true;
    }
}
