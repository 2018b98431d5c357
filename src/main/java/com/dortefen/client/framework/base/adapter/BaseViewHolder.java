package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * A row of the app's lists: onBind shows one item; a row that listens to its own views hands a
 * click on to its item click listener.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    protected OnItemClickListener<T> mOnItemClickListener;
    protected T data;
    protected int position;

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
        this.position = position;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void onBind(T data, int position) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The page the row is shown on, for its traces.
     */
    public PageInfo pageInfo() {
        return PageInfo.get(itemView.getContext());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position, data);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
