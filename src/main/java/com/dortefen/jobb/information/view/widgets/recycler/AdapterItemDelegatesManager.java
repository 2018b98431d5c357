package com.dortefen.jobb.information.view.widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.jobb.information.view.widgets.recycler.adapterdelegate.AdapterDelegate;
import com.dortefen.jobb.information.view.widgets.recycler.adapterdelegate.AdapterDelegatesManager;

import java.util.List;

/**
 * Manages delegates and attaches click listeners to the bound holders.
 */

public class AdapterItemDelegatesManager<T, I> extends AdapterDelegatesManager<T> {

    protected OnItemClickListener<I> onItemClickListener;
    protected OnViewClickListener<I> onViewClickListener;

    public void setOnItemClickListener(OnItemClickListener<I> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnViewClickListener<I> listener) {
        this.onViewClickListener = listener;
    }

    /**
     * Returns the viewType for the specified data source and position
     *
     * @param items    the data source of the related Adapter
     * @param position the position in the data source
     * @return the viewType or a Fallback
     */
    @Override
    public int getItemViewType(T items, int position) {
        // Checks delegates in the order of their keys. The first one that accepts the item wins.
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate instanceof AdapterItemDelegate && items instanceof List<?>) {
                try {
                    // Exceptions, such as a bad cast or an index out of range, are logged and
                    // treated as a non-match for that delegate.
                    if (((AdapterItemDelegate<T, I>) delegate).isForItemViewType(((I) ((List<I>) items).get(position)), items, position)) {
                        return delegates.keyAt(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Data that is not a List never matches any delegate, so it always ends here.
        if (fallbackDelegate != null) {
            // view type of the fallback delegate
            return 2147483646;
        }
        // No delegate matched and there is no fallback.
        throw new NullPointerException("No AdapterDelegate added that matches position=" + position + " in data source");

    }

    /**
     * Calls the {@link AdapterDelegate#onBindViewHolder(Object, int, RecyclerView.ViewHolder, List)} method
     * of the delegate, related to the specified position,
     * and attaches click listeners to the holder
     *
     * @param items    the data source
     * @param position the position of the item in the data source
     * @param holder   the ViewHolder of the item
     */
    @Override
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        // The parent bind runs first, then the click listeners, then the item-level bind.
        super.onBindViewHolder(items, position, holder, payloads);
        attachOnItemClickListener(items, position, holder);
        attachOnHolderViewClickListener(items, position, holder);

        AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
        if (delegate instanceof AdapterItemDelegate && items instanceof List<?>) {
            ((AdapterItemDelegate<T, I>) delegate).onBindItemViewHolder(
                    ((I) ((List<I>) items).get(position)),
                    items,
                    position,
                    holder,
                    payloads);
        }
    }

    private void attachOnItemClickListener(T items, int position, RecyclerView.ViewHolder holder) {
        View actionView = holder.itemView;
        if (!(items instanceof List<?>)) {
            return;
        }
        final List<I> items2 = (List<I>) items;

        if (position >= 0 && position < items2.size()) {
            // The element and position are captured here, so the click reports them as they were
            // at bind time until the holder is rebound.
            final I item = items2.get(position);
            actionView.setOnClickListener(v -> {
                // The listener is read when the click happens, so setting it later still takes
                // effect on holders already bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position);
                }
            });
        }
    }

    private void attachOnHolderViewClickListener(T items, int position, RecyclerView.ViewHolder holder) {
        if (!(holder instanceof OnClickViewHolder)) {
            return;
        }
        if (!(items instanceof List<?>)) {
            return;
        }
        OnClickViewHolder<I> onClickViewHolder = (OnClickViewHolder<I>) holder;
        final List<I> items2 = (List<I>) items;

        // Positions outside the list skip binding, leaving the holder's earlier data in place.
        if (position >= 0 && position < items2.size()) {
            onClickViewHolder.bindData(items2.get(position), position);
            onClickViewHolder.setOnClickListener(onViewClickListener);
        }
    }
}
