package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: holds the items, and has each row's holder show its item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final PageInfo mPageInfo;
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        // The page is taken from the context.
        this(PageInfo.get(context), context);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this(PageInfo.get(context), context, data);
    }

    public BaseRecyclerAdapter(PageInfo pageInfo, Context context) {
        this(pageInfo, context, new ArrayList<>());
    }

    public BaseRecyclerAdapter(PageInfo pageInfo, Context context, List<T> data) {
        this.mPageInfo = pageInfo;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The given list is kept, not copied. Changes to it show once the caller refreshes.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public PageInfo pageInfo() {
        return mPageInfo;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Shows these items instead (the caller refreshes the list).
     */
    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /**
     * This appends without refreshing. The caller notifies, e.g. notifyItemRangeInserted(oldSize,
     * data.size()).
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public T getItemData(int position) {
        // Out of range gives null instead of throwing. With 3 items, positions 0 to 2 give items,
        // while 3 or -1 give null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public T getItem(int position) {
        return getItemData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T data = getItemData(position);
        // attach runs before onBind, so a reused holder reports the row it now shows.
        holder.attach(position, data);
        holder.onBind(data, position);
    }
}
