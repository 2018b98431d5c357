package com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a delegation adapter over the data source T: it says which positions it
 * shows, creates their holders and binds them.
 */
public abstract class AdapterDelegate<T> {

    /**
     * Delegates are asked in view-type order, and the first that returns true takes the row, so
     * delegates that overlap must be added in priority order.
     */
    protected abstract boolean isForViewType(@NonNull T items, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
