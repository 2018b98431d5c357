package com.dortefen.zpb.storemrg.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a list the screen owns and changes itself; each row binds its item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The Context is kept for subclasses, and the inflater is built from it once here.
     */
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * The list is held by reference, not copied, so changes the screen makes show once it notifies
     * the adapter.
     */
    protected List<T> mData;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * Only swaps the list; nothing is redrawn until the caller notifies the adapter.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * The item at a position, null outside the list.
     */
    public T getItemData(int position) {
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(getItemData(position), position);
    }
}
