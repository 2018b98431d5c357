package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate.AdapterDelegate;

import java.util.List;

/**
 * <br> Description:
 * 与 AdapterDelegate 唯一的不同就是增加了 isForItemViewType 方法，<br>
 * 该方法的第一个参数为数据对象，主要方便用于这种情况-<br>
 * 使用了 {@link AbsItemDelegationAdapter} <br>
 * <p>
 * {@link AbsItemDelegationAdapter} 的适配器中除了有 List<Object> 类型的items,<br>
 * 还有单个数据 Object <br>
 * <p>
 * 根据 {@link AbsItemDelegationAdapter} <br>
 * 中items里面的某个数据 Object 来判断是否是需要的 ViewType <br>
 */
public abstract class AdapterItemDelegate<T, I> extends AdapterDelegate<T> {

    /**
     * Final and empty so subclasses must bind through onBindItemViewHolder, which also receives
     * the item.
     */
    @Override
    protected final void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    /**
     * Always false; type matching is done by isForItemViewType in the manager.
     */
    @Override
    protected final boolean isForViewType(@NonNull T items, int position) {
        return false;
    }

    /**
     * {@link AdapterDelegatesManager#getItemViewType(Object, int)}
     * <br> 根据数据确定 ViewType
     *
     * @param items    items
     * @param item     items中的对象
     * @param position position
     * @return 是否是目标 ViewType
     */
    protected boolean isForItemViewType(@NonNull I item, @NonNull T items, int position) {
        // Default false, so a delegate that does not override this is never chosen.
        return false;
    }

    /**
     * {@link AdapterDelegatesManager#onBindViewHolder(Object, int, RecyclerView.ViewHolder, List)}
     * <br>在 onBindItemViewHolder 处理负载，因为这里可以获取到item对象 和 payloads
     *
     * @param item     items中的对象
     * @param items    items
     * @param holder   holder
     * @param position position
     * @param payloads payloads
     */
    protected void onBindItemViewHolder(I item, @NonNull T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

    }
}
