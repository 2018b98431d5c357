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

    /**
     * Header types are 100000 plus the header's index and footer types 200000 plus the footer's
     * index. doGetItemViewType must return values below 100000, or a data row would be taken for a
     * header or footer.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();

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
        // Null and a view that was already added are ignored, so each view appears at most once.
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        if (view != null && !mFootViews.contains(view)) {
            mFootViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFootView(View view) {
        if (mFootViews.remove(view)) {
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

    /**
     * Same value as getRealItemCount.
     */
    public int getNormalCount() {
        return getRealItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers, 5 items and 1 footer, positions 0-1 get types 100000-100001,
        // positions 2-6 are items 0-4, and position 7 gets type 200000.
        if (position < getHeadersCount()) {
            return TYPE_HEADER_BASE + position;
        }
        int itemPosition = position - getHeadersCount();
        if (itemPosition >= getRealItemCount()) {
            return TYPE_FOOTER_BASE + itemPosition - getRealItemCount();
        }
        return doGetItemViewType(itemPosition);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types also pass the viewType >= TYPE_HEADER_BASE test, so they are checked first.
        if (viewType >= TYPE_FOOTER_BASE && viewType - TYPE_FOOTER_BASE < mFootViews.size()) {
            return new BaseViewHolder(mFootViews.get(viewType - TYPE_FOOTER_BASE));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < mHeaderViews.size()) {
            return new BaseViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        return doCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int itemPosition = position - getHeadersCount();
        // Header and footer views are shown as given and never bound; only data rows reach
        // onBindNormalViewHolder.
        if (itemPosition >= 0 && itemPosition < getRealItemCount()) {
            onBindNormalViewHolder(holder, position, itemPosition);
        }
    }

    /**
     * Binds a data row (not a header or footer): position is the adapter's, dataPosition the row's.
     */
    protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int dataPosition) {
        T data = getItemData(dataPosition);
        // The holder gets the data position, not the adapter position.
        holder.attach(dataPosition, data);
        holder.onBind(data, dataPosition);
    }
}
