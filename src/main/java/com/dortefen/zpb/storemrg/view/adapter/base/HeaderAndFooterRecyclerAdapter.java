package com.dortefen.zpb.storemrg.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header rows above the items; positions given to the rows count the items
 * only, e.g. the first item is 0 below one header.
 */
public abstract class HeaderAndFooterRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * A header's view type is this base plus its index, so item types from doCreateViewHolder must
     * stay below it.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderAndFooterRecyclerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract BaseViewHolder<T> doCreateViewHolder(ViewGroup parent, int viewType);

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A new header shifts every item position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item row gets type 0.
        return position < mHeaderViews.size() ? TYPE_HEADER_BASE + position : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            // Header rows wrap the added view as it is and are never bound.
            return new BaseViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        return doCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Header positions bind nothing; items get their index within the data.
        if (position >= mHeaderViews.size()) {
            int dataPosition = position - mHeaderViews.size();
            holder.onBind(getItemData(dataPosition), dataPosition);
        }
    }
}
