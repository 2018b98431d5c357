/*
 * Matches every item, so once registered it claims any position the manager checks it against.
 */
package com.dortefen.jobb.information.view.widgets.recycler;

import androidx.annotation.NonNull;

public abstract class DefaultAdapterItemDelegate<T, I> extends AdapterItemDelegate<T, I> {

    @Override
    protected boolean isForItemViewType(@NonNull I item, @NonNull T items, int position) {
        return true;
    }
}
