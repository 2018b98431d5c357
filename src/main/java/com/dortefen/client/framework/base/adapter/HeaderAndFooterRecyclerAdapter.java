package com.dortefen.client.framework.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header views before its items and footer views (e.g. "load more") after them.
 * Subclasses make their rows in doCreateViewHolder and give row types in doGetItemViewType.
 */
public abstract class HeaderAndFooterRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<Integer> mFootTypes = new ArrayList<>();
    private int mNextHeaderType;
    private int mNextFootType;

    public HeaderAndFooterRecyclerAdapter(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public HeaderAndFooterRecyclerAdapter(PageInfo pageInfo, Context context, List<T> data) {
        super(pageInfo, context, data);
    }

    public abstract BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType);

    public int doGetItemViewType(int position) {
        return 0;
    }

    public void addHeaderView(View view) {
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            mHeaderTypes.add(TYPE_HEADER_BASE + mNextHeaderType++);
            notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        if (view != null && !mFootViews.contains(view)) {
            mFootViews.add(view);
            mFootTypes.add(TYPE_FOOTER_BASE + mNextFootType++);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index >= 0) {
            mHeaderViews.remove(index);
            mHeaderTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeFootView(View view) {
        int index = mFootViews.indexOf(view);
        if (index >= 0) {
            mFootViews.remove(index);
            mFootTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    /**
     * The number of items, without headers and footers.
     */
    public int getRealItemCount() {
        return mData.size();
    }

    public int getNormalCount() {
        return getRealItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderTypes.get(position);
        }
        int itemPosition = position - getHeadersCount();
        if (itemPosition >= getRealItemCount()) {
            return mFootTypes.get(itemPosition - getRealItemCount());
        }
        return doGetItemViewType(itemPosition);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int footIndex = mFootTypes.indexOf(viewType);
        if (footIndex >= 0) {
            return new BaseViewHolder(mFootViews.get(footIndex));
        }
        int headerIndex = mHeaderTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            return new BaseViewHolder(mHeaderViews.get(headerIndex));
        }
        return doCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int itemPosition = position - getHeadersCount();
        if (itemPosition >= 0 && itemPosition < getRealItemCount()) {
            onBindNormalViewHolder(holder, position, itemPosition);
        }
    }

    /**
     * Binds a data row (not a header or footer): position is the adapter's, dataPosition the row's.
     */
    protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int dataPosition) {
        T data = getItemData(dataPosition);
        holder.attach(dataPosition, data);
        holder.onBind(data, dataPosition);
    }
}
