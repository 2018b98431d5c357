package com.dortefen.zpb.storemrg.view.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the store lists, bound to one item at a time.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Empty by default, so a plain holder, such as a header row's, keeps its view as it is.
     */
    public void onBind(T data, int position) {
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
