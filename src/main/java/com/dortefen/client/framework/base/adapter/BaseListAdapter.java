package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's adapter for ListView and GridView, with the same row holders as its RecyclerView
 * lists.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final PageInfo mPageInfo;
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mData;

    public BaseListAdapter(PageInfo pageInfo, Context context) {
        this(pageInfo, context, new ArrayList<>());
    }

    public BaseListAdapter(PageInfo pageInfo, Context context, List<T> data) {
        this.mPageInfo = pageInfo;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The given list is kept, not copied. Later changes to it show after notifyDataSetChanged.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    public PageInfo pageInfo() {
        return mPageInfo;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // setData and addData do not refresh. The caller calls notifyDataSetChanged.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        // A recycled view whose tag is not a holder is not reused, and a new holder is built.
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            // The holder is kept in its view's tag, so the next reuse finds it.
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        // attach comes first, so onBind and later clicks see this row's position and item.
        holder.attach(position, getItem(position));
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
