package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the app's lists: onBind shows one item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void onBind(T data, int position) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
