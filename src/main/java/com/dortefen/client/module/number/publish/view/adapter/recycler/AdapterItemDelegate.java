package com.dortefen.client.module.number.publish.view.adapter.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A delegate of one element of a list data source: AdapterItemDelegatesManager asks it by
 * element (isForItemViewType) and binds it by element (onBindItemViewHolder).
 */
public abstract class AdapterItemDelegate<T, I> extends AdapterDelegate<T> {

    /**
     * Does nothing by default, so a delegate that does not override it binds nothing.
     */
    protected void onBindItemViewHolder(I item, @NonNull T items, int position,
                                        @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    /**
     * False by default: a delegate that does not override this never matches any element.
     */
    protected boolean isForItemViewType(I item, @NonNull T items, int position) {
        return false;
    }

    /**
     * The manager matches by element, not by data source.
     */
    @Override
    protected final boolean isForViewType(@NonNull T items, int position) {
        return false;
    }

    /**
     * The manager binds by element through onBindItemViewHolder.
     */
    @Override
    protected final void onBindViewHolder(@NonNull T items, int position,
                                          @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }
}
