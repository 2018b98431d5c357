/*
 * Holder that keeps its bound item and position and passes them, with the clicked view, to an
 * OnViewClickListener; the item delegates manager calls bindData and setOnClickListener on each
 * bind.
 */
package com.dortefen.jobb.information.view.widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * a base ViewHolder implement the {@link android.view.View.OnClickListener}
 * you can only override the holder method {@link #onClick(View)}.
 * <p>
 *
 */

public class OnClickViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private T mData;
    private int mPos;
    protected OnViewClickListener<T> mOnClickListener;

    public OnClickViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T data, int pos) {
        this.mData = data;
        this.mPos = pos;
    }

    public void setOnClickListener(OnViewClickListener<T> listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (mOnClickListener != null) {
            mOnClickListener.onHolderViewClick(v, mData, mPos);
        }
    }
}
