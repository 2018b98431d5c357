/*
 * Extends the delegates manager so item delegates see the element at each position.
 * getItemViewType asks each AdapterItemDelegate about that element and returns the key of the
 * first one that accepts it. onBindViewHolder runs the base binding, attaches the row and
 * holder-view click listeners, then passes the element to the delegate's onBindItemViewHolder.
 * Both paths work only when items is a List, and the two listener fields set through the setters
 * are read during binding and clicks.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate.AdapterDelegate;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate.AdapterDelegatesManager;

import java.util.List;

/**
 * 增加了对数据的处理
 * {@link AdapterDelegatesManager#getItemViewType(Object, int)}
 * <p>
 * {@link AdapterItemDelegate}
 * </p>
 */
public class AdapterItemDelegatesManager<T, I> extends AdapterDelegatesManager<T> {

    protected OnItemClickListener<I> onItemClickListener;
    protected OnViewClickListener<I> onViewClickListener;


    /**
     * 点击item 回调
     */
    public void setOnItemClickListener(OnItemClickListener<I> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * HolderView 中 View的点击回调
     */
    public void setOnClickListener(OnViewClickListener<I> onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * 根据位置获取 viewType
     */
    @Override
    public int getItemViewType(T items, int position) {
        AdapterDelegate<T> delegate;
        int delegatesCount = delegates.size();
        // Delegates are tried in storage order and the first match wins; plain AdapterDelegates
        // are skipped, and items that are not a List match nothing.
        for (int i = 0; i < delegatesCount; i++) {
            delegate = delegates.valueAt(i);
            if (delegate instanceof AdapterItemDelegate
                    && items instanceof List) {
                try {
                    //不使用 delegate.isForViewType 是因为原始方法没有传数据
                    if (((AdapterItemDelegate<T, I>) delegate)
                            .isForItemViewType(((List<I>) items).get(position), items, position)) {
                        return delegates.keyAt(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no match, a missing fallback delegate makes this throw; otherwise the fixed value
        // Integer.MAX_VALUE - 1 is returned.
        if (fallbackDelegate == null) {
            throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");
        }
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        // Base binding runs first, then the click listeners, then onBindItemViewHolder, which gets
        // the same payloads.
        super.onBindViewHolder(items, position, holder, payloads);
        attachOnItemClickListener(items, position, holder);
        attachOnHolderViewClickListener(items, position, holder);
        int viewType = holder.getItemViewType();
        // The delegate is found from the holder's view type, which RecyclerView took from
        // getItemViewType for this row.
        AdapterDelegate<T> delegate = getDelegateForViewType(viewType);
        if (delegate instanceof AdapterItemDelegate
                && items instanceof List) {
            ((AdapterItemDelegate<T, I>) delegate).onBindItemViewHolder(((List<I>)items).get(position), items, position, holder, payloads);
        }
    }

    /**
     * ItemView 的点击回调
     */
    private void attachOnItemClickListener(T items, int position, RecyclerView.ViewHolder holder) {
        View actionView = holder.itemView;
        if (!(items instanceof List)) {
            return;
        }

        final List<I> mItems = (List<I>) items;

        // Out-of-range positions attach nothing.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        // The lambda captures this bind's element and position; it reads the listener at click
        // time, so a listener set later still fires.
        final I item = mItems.get(position);
        actionView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, position);
            }
        });
    }

    /**
     * ItemView 中 HolderView 中 View 的点击回调
     */
    private void attachOnHolderViewClickListener(T items, int position, RecyclerView.ViewHolder holder) {
        if (!(holder instanceof OnClickViewHolder)) {
            return;
        }

        if (!(items instanceof List)) {
            return;
        }
        OnClickViewHolder onClickViewHolder = (OnClickViewHolder)holder;
        final List<I> mItems = (List<I>) items;

        if (position < 0 || position >= mItems.size()) {
            return;
        }

        onClickViewHolder.bindData(mItems.get(position),  position);
        // Unlike the row listener, the holder gets the listener current at bind time, so one set
        // later reaches it only after the row is bound again.
        onClickViewHolder.setOnClickListener(this.onViewClickListener);
    }
}
