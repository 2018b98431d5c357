/*
 * Row holder that keeps the element and position from the latest bindData call. When a view has it
 * set as its click listener, it reports the click through WmdaAgent and then passes the view,
 * element and position to an OnViewClickListener.
 */
package com.dortefen.client.module.number.publish.view.adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * @Description 具备onClick事件绑定的ViewHolder
 */
public class OnClickViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{
    private T                           mData;
    private int                         mPos;
    protected OnViewClickListener<T>    mOnClickListener;

    public OnClickViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T data,int pos){
        this.mData                  =data;
        this.mPos                   =pos;
    }

    public void setOnClickListener(OnViewClickListener<T> onClickListener){
        this.mOnClickListener       =onClickListener;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // WmdaAgent still gets the click when no listener is set; the listener receives the data
        // and position from the latest bindData.
        if (mOnClickListener!=null){
            mOnClickListener.onHolderViewClick(v, mData, mPos);
        }
    }
}
