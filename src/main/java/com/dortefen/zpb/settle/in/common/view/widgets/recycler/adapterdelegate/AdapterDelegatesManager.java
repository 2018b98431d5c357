package com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The delegates of an adapter, each under its own view type (0, 1, 2... in the order they are
 * added); the fallback delegate, when set, takes the rows that no delegate claims.
 */
public class AdapterDelegatesManager<T> {

    /**
     * Kept far from the counting types 0, 1, 2... that addDelegate hands out.
     */
    public static final int FALLBACK_DELEGATE_VIEW_TYPE = Integer.MAX_VALUE - 1;

    protected SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();
    protected AdapterDelegate<T> fallbackDelegate;

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        // Starts at the count and steps past taken keys, e.g. with 0 and 1 taken the next delegate
        // gets 2. The same delegate added twice gets two types.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public AdapterDelegatesManager<T> setFallbackDelegate(AdapterDelegate<T> fallbackDelegate) {
        this.fallbackDelegate = fallbackDelegate;
        return this;
    }

    /**
     * SparseArrayCompat keeps its keys sorted, so delegates are tried in ascending view type,
     * which is the order they were added.
     */
    public int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        // With no match and no fallback the row cannot be shown, so this throws.
        if (fallbackDelegate == null) {
            throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");
        }
        return FALLBACK_DELEGATE_VIEW_TYPE;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate.onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
        if (delegate == null) {
            throw new NullPointerException("No delegate found for item at position = " + position
                    + " for viewType = " + holder.getItemViewType());
        }
        // Delegates never receive null payloads.
        delegate.onBindViewHolder(items, position, holder, payloads != null ? payloads : Collections.emptyList());
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        // The fallback is returned only for its own type, and any other unknown type gives null.
        return delegates.get(viewType, viewType == FALLBACK_DELEGATE_VIEW_TYPE ? fallbackDelegate : null);
    }
}
