/*
 * Holds the data and position from bindData and reports them with the clicked view to the
 * OnViewClickListener; WmdaAgent is told of every click first. Only views whose click listener is
 * this holder report clicks, and the constructor sets it on none.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * <br> Description: 带 View 点击事件的 ViewHolder
 */
public class OnClickViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{

    protected OnViewClickListener<T> mOnClickListener;

    private T mData;
    private int mPos;


    public OnClickViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T data, int pos) {
        mData = data;
        mPos = pos;
    }

    public void setOnClickListener(OnViewClickListener<T> listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if(mOnClickListener != null) {
            mOnClickListener.onHolderViewClick(v, mData, mPos);
        }
    }
}
