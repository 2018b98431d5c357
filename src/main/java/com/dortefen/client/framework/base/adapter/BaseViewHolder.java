package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the app's lists: onBind shows one item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected OnItemClickListener<T> mOnItemClickListener;
    protected T mData;
    protected T data;
    protected int mPosition;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * listener: what the row tells of a click on it (the holder calls it).
     */
    public BaseViewHolder(@NonNull View itemView, OnItemClickListener<T> listener) {
        super(itemView);
        this.mOnItemClickListener = listener;
    }

    /**
     * The item and position that the row shows (the adapter sets them before onBind).
     */
    public void attach(int position, T data) {
        this.mPosition = position;
        this.mData = data;
        this.data = data;
    }

    public T getData() {
        return mData;
    }

    public void onBind(T data, int position) {
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
