package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * A row of the app's lists: onBind shows one item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Set through the constructor or setOnItemClickListener, and read by onClick.
     */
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
     * A row of a page's list; the page is that of the adapter, which traces for it.
     */
    public BaseViewHolder(com.dortefen.client.framework.zlog.page.PageInfo pageInfo, @NonNull View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * A click on a view that the holder listens to reports the holder's row and data.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position is the one from the last attach, so a reused holder reports its current
            // row.
            mOnItemClickListener.onItemClick(v, position, data);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves a long press unconsumed.
        return false;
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

    public PageInfo pageInfo() {
        // This is read from the row view's context on every call.
        return PageInfo.get(getContext());
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
