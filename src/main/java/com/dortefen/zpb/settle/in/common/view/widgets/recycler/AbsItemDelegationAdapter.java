/*
 * Base adapter whose delegates manager is an AdapterItemDelegatesManager, so delegates can match
 * and bind on the single element as well as on the whole items. The two listener setters keep the
 * listener in a field and forward it to the manager. getItemCount counts items only when it is a
 * Collection.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate.AbsDelegationAdapter;

import java.util.Collection;

/**
 * <br> Description: 适配器基类。T为数据类型，I为数据对象
 */
public abstract class AbsItemDelegationAdapter<T, I> extends AbsDelegationAdapter<T> {

    protected OnItemClickListener<I> onItemClickListener;
    protected OnViewClickListener<I> onViewClickListener;

    public AbsItemDelegationAdapter() {
        this(new AdapterItemDelegatesManager<T, I>());
    }

    public AbsItemDelegationAdapter(AdapterItemDelegatesManager<T, I> delegatesManager) {
        super(delegatesManager);
    }

    /**
     * ItemView 点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<I> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // If the manager is of another kind, the listener stays only in this field and no row
        // reports clicks through it.
        if (null != delegatesManager && delegatesManager instanceof AdapterItemDelegatesManager) {
            ((AdapterItemDelegatesManager<T, I>) delegatesManager)
                    .setOnItemClickListener(this.onItemClickListener);
        }
    }


    /**
     * ItemView 中的Holder的View的点击事件
     *
     * @param onViewClickListener
     */
    public void setOnHolderViewClickListener(OnViewClickListener<I> onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        if (null != delegatesManager && delegatesManager instanceof AdapterItemDelegatesManager) {
            ((AdapterItemDelegatesManager<T, I>) delegatesManager)
                    .setOnClickListener(this.onViewClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Items that are not a Collection, including null, count as zero rows.
        return null != items && items instanceof Collection
                ? ((Collection) items).size() : 0;
    }

    @Override
    public AdapterItemDelegatesManager<T, I> getAdapterDelegatesManager() {
        // A replacement manager starts with no delegates and none of the listeners set earlier.
        if (null == delegatesManager || !(delegatesManager instanceof AdapterItemDelegatesManager)) {
            delegatesManager = new AdapterItemDelegatesManager<>();
        }
        return (AdapterItemDelegatesManager<T, I>) delegatesManager;
    }
}
