/*
 * Delegate base that works on one list element instead of the whole data set: the manager calls
 * isForItemViewType and onBindItemViewHolder with that element, while the list-level methods are
 * final.
 */
package com.dortefen.jobb.information.view.widgets.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.jobb.information.view.widgets.recycler.adapterdelegate.AdapterDelegate;

import java.util.List;

/**
 * the delegate of the RecyclerView
 *
 */

public abstract class AdapterItemDelegate<T, I> extends AdapterDelegate<T> {

    protected void onBindItemViewHolder(@NonNull I item, @NonNull T items, int position,
                                     @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * Defaults to false, so a subclass that does not override it never matches any item.
     */
    protected boolean isForItemViewType(@NonNull I item, @NonNull T items, int position) {
        return false;
    }

    @Override
    protected final boolean isForViewType(@NonNull T items, int position) {
        return false;
    }

    @Override
    protected final void onBindViewHolder(@NonNull T items, int position,
                                          @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

}
