package com.dortefen.zpb.settle.in.common.view.widgets.recycler.adapterdelegate;

import java.util.List;

/**
 * A delegation adapter over a list: one row per element.
 */
public class ListDelegationAdapter<T extends List<?>> extends AbsDelegationAdapter<T> {

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }
}
