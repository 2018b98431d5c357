package com.dortefen.client.module.number.publish.view.adapter.recycler;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;

import java.util.Collection;

/**
 * A delegation adapter over a collection of items (T the data source, I one item), whose
 * delegates are AdapterItemDelegates.
 */
public abstract class AbsItemDelegationAdapter<T, I> extends AbsDelegationAdapter<T> {

    public AbsItemDelegationAdapter() {
        // Each adapter gets its own manager; getAdapterDelegatesManager casts back to this type.
        super(new AdapterItemDelegatesManager<T, I>());
    }

    @Override
    public int getItemCount() {
        // A data source that is not a Collection, null included, counts as no rows.
        return items instanceof Collection ? ((Collection<?>) items).size() : 0;
    }

    public AdapterItemDelegatesManager<T, I> getAdapterDelegatesManager() {
        return (AdapterItemDelegatesManager<T, I>) delegatesManager;
    }
}
