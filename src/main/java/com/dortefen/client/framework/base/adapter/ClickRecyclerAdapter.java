package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * A list (with optional headers and footers) whose rows answer clicks and long presses with their position and item.
 */
public abstract class ClickRecyclerAdapter<T> extends HeaderAndFooterRecyclerAdapter<T> {

    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public ClickRecyclerAdapter(Context context) {
        super(context);
    }

    public ClickRecyclerAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public ClickRecyclerAdapter(PageInfo pageInfo, Context context, List<T> data) {
        super(pageInfo, context, data);
    }

    public ClickRecyclerAdapter(PageInfo pageInfo, Context context, OnItemClickListener<T> listener) {
        super(pageInfo, context);
        setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.mOnItemLongClickListener = listener;
    }

    public abstract BaseViewHolder<T> onCreateNormalViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // Row click and long-press listeners are set on the holder's itemView, replacing any the
        // subclass set there.
        final BaseViewHolder<T> holder = onCreateNormalViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition counts headers, so subtracting them gives the data position.
            // Example: with 2 headers, adapter position 5 is item 3. An unbound holder gives -1
            // minus the headers, which is negative and ignored.
            int position = holder.getAdapterPosition() - getHeadersCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(v, position, getItemData(position));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeadersCount();
            // The press is consumed only when the listener returns true. Without a listener, or at
            // a negative position, it is not consumed.
            return mOnItemLongClickListener != null && position >= 0
                    && mOnItemLongClickListener.onItemLongClick(v, position, getItemData(position));
        });
        return holder;
    }
}
