package com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over the data source T whose rows are made by the delegates of its
 * manager.
 */
public abstract class AbsDelegationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected AdapterDelegatesManager<T> delegatesManager;
    /**
     * Only the reference is held, and null is passed to the delegates as it stands.
     */
    protected T items;

    public AbsDelegationAdapter() {
        this(new AdapterDelegatesManager<T>());
    }

    public AbsDelegationAdapter(AdapterDelegatesManager<T> delegatesManager) {
        this.delegatesManager = delegatesManager;
    }

    public AdapterDelegatesManager<T> getAdapterDelegatesManager() {
        return delegatesManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getAdapterDelegatesManager().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding without payloads passes null, which the manager turns into an empty list.
        getAdapterDelegatesManager().onBindViewHolder(items, position, holder, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        getAdapterDelegatesManager().onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return getAdapterDelegatesManager().getItemViewType(items, position);
    }

    public T getItems() {
        return items;
    }

    /**
     * Only stores the reference; nothing is redrawn until a notify method is called.
     */
    public void setItems(T items) {
        this.items = items;
    }
}
