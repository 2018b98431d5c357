/*
 * Extends the adapterdelegates4 manager so delegates can decide and bind per element of a List
 * data source, and so clicks on rows reach caller-supplied listeners. getItemViewType asks each
 * AdapterItemDelegate about the element at the position. onBindViewHolder runs the library's bind,
 * wires the row click, hands an OnClickViewHolder its element and the view listener, and last
 * calls the delegate's per-element bind. The item listener is read when a click happens; the view
 * listener is read when a row is bound.
 */
package com.dortefen.client.module.number.publish.view.adapter.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

/**
 * @Description Item-Adapter Item代理管理器(Item是List)，管理代理，同时处理Item的点击事件
 */
public class AdapterItemDelegatesManager<T, I> extends AdapterDelegatesManager<T> {

    /**
     * Read inside the row click lambda at click time, so setting it after rows are bound still
     * takes effect.
     */
    protected OnItemClickListener<I> onItemClickListener;
    /**
     * Handed to each OnClickViewHolder during bind, so a listener set later reaches only rows
     * bound afterwards.
     */
    protected OnViewClickListener<I> onViewClickListener;

    public void setOnItemClickListener(OnItemClickListener<I> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnViewClickListener<I> onClickListener){
        this.onViewClickListener    =onClickListener;
    }

    @Override
    public int getItemViewType(@NonNull T items, int position) {
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);

            // Only AdapterItemDelegate entries over a List data source are asked; other delegates
            // never match here, so their rows fall to the fallback.
            if (delegate instanceof AdapterItemDelegate && items instanceof List){
                try {
                    if (((AdapterItemDelegate) delegate).isForItemViewType(((List) items).get(position), items, position)) {
                        return delegates.keyAt(i);
                    }
                } catch (Exception e) {
                    // An exception from a delegate's check, or from get(position) out of range, is
                    // printed and that delegate is skipped rather than rethrown.
                    e.printStackTrace();
                }
            }
        }
        if (fallbackDelegate == null) {
            throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");
        }
        // Integer.MAX_VALUE - 1 is the view type the library assigns to the fallback delegate.
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List dataBindingInfo) {
        super.onBindViewHolder(items, position, viewHolder, dataBindingInfo);
        // Attached after super's bind, so a click listener set on itemView during that bind is
        // replaced, while one set in onBindItemViewHolder, which runs last, would win.
        attachOnItemClickListener(items, position, viewHolder);
        attachOnHolderViewClickListener(items, position, viewHolder);

        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        if (delegate instanceof AdapterItemDelegate && items instanceof List) {
            ((AdapterItemDelegate) delegate).onBindItemViewHolder(((List) items).get(position), items, position, viewHolder, dataBindingInfo);
        }
    }

    private void attachOnItemClickListener(@NonNull T items, final int position,
                                           @NonNull RecyclerView.ViewHolder viewHolder) {
        final View view = viewHolder.itemView;

        if (!(items instanceof List)) {
            return;
        }

        final List list = (List) items;
        // An out-of-range position leaves the row without a new item click listener; the position
        // passed on click is the one captured at bind time.
        if (position >= 0 && position < list.size()) {
            final I item = (I) list.get(position);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position);
                }
            });
        }
    }

    private void attachOnHolderViewClickListener(@NonNull T items, final int position,
                                                 @NonNull RecyclerView.ViewHolder viewHolder){
        if (!(viewHolder instanceof OnClickViewHolder)){
            return;
        }
        if (!(items instanceof List)){
            return;
        }
        OnClickViewHolder holder   =(OnClickViewHolder)viewHolder;
        final List list             =(List)items;
        if(position>=0&& position<list.size()){
            // Runs on every bind, so a recycled holder reports its new element and position; the
            // holder forwards clicks only where a view has it set as its click listener.
            holder.bindData(list.get(position),position);
            holder.setOnClickListener(onViewClickListener);
        }
    }
}
