/*
 * Wires load-more onto a RecyclerView. initView stores the list and an optional empty-state view.
 * addScrollListener or addMoreView then attach the footer ListMoreView and the adapter.
 * updateViewWithData pushes each loaded page into the adapter and sets the footer state. A load is
 * requested on a footer click, or when scrolling stops near the end, but only while the footer is
 * in state 1 or 4. initView must run before addScrollListener, because the scroll listener is
 * added to mRecyclerView.
 */
package com.dortefen.client.module.boss.community.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;

import java.util.List;

/**
 * Manages load-more for a list. STATE_NORMAL and STATE_FAILED allow another load, and
 * STATE_NONE_MORE is set once nothing more is expected.
 */
public class RecyclerViewHelper {
    public RecyclerView mRecyclerView;
    protected ILoadMore mLoadMore;
    protected ListMoreView mListMoreView;
    protected HeaderAndFooterRecyclerAdapter mAdapter;
    protected Context mContext;
    protected View mNoDataView;
    protected View mLayoutData;

    protected int mFootCount = 0;
    private int mLastItemIndex = -1;

    public RecyclerViewHelper(){

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void initView(Context context, RecyclerView view, View noDataView) {
        mContext = context;
        mRecyclerView = view;
        mNoDataView = noDataView;
        mLayoutData = view;
    }

    /**
     * Sets up click-to-load only, with no scroll listener. mLoadMore is not assigned here, so the
     * null check makes clicks do nothing unless addScrollListener supplied a callback earlier.
     */
    public void addMoreView(ListMoreView listMoreView, HeaderAndFooterRecyclerAdapter adapter) {
        mListMoreView = listMoreView;
        mAdapter = adapter;
        mListMoreView.getLoadMoreView().setOnClickListener(view -> {
            if (mListMoreView.getState() == 4 || mListMoreView.getState() == 1) {
                if(mLoadMore!=null){
                    mLoadMore.loadMore();
                }
            }
        });
    }


    /**
     * footViewCount is the number of trailing footer items that the linear bottom check subtracts
     * from the adapter count.
     */
    public void addScrollListener(ListMoreView listMoreView, int footViewCount, HeaderAndFooterRecyclerAdapter adapter, ILoadMore loadMore) {
        mListMoreView = listMoreView;
        mAdapter = adapter;
        mLoadMore = loadMore;
        mFootCount = footViewCount;
        mRecyclerView.addOnScrollListener(getScrollListener());
        mListMoreView.getLoadMoreView().setOnClickListener(view -> {
            if (mListMoreView.getState() == 4 || mListMoreView.getState() == 1) {
                mLoadMore.loadMore();
            }
        });
    }


    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // The layout manager is read once, when the listener is built, so it must already be
            // set on the RecyclerView. A manager that is neither grid nor linear never triggers a
            // load.
            private final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mListMoreView.getState() == 1 || mListMoreView.getState() == 4) {
                        boolean isScrollToBottom = false;
                        if (layoutManager instanceof GridLayoutManager) {
                            // The grid check counts rows by integer division. With 10 items and a
                            // span of 3, totalRows is 3. A last visible position of 8 is row 2,
                            // and 2 >= 3 - 1, so the load fires.
                            int totalRows = mAdapter.getItemCount() / ((GridLayoutManager) layoutManager).getSpanCount();
                            int visibleRows = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition() / ((GridLayoutManager) layoutManager).getSpanCount();
                            isScrollToBottom = visibleRows >= (totalRows - 1);
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            // Linear check: with 20 adapter items, 1 header and mFootCount 1, the
                            // load fires once the last visible position reaches 18.
                            isScrollToBottom = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= (mAdapter.getItemCount() - mAdapter.getHeadersCount() - mFootCount);
                        }
                        if (isScrollToBottom) {
                            mLoadMore.loadMore();
                        }
                    }
                }
            }
        };
    }

    public View getNoDataView() {
        return mNoDataView;
    }

    public void updateViewWithData(boolean isUpdateCache, boolean hasMore, List dataList) {
        boolean hasContent;
        View noDataView;
        // The footer is made visible on every call, whatever data arrives.
        mListMoreView.getLoadMoreView().setVisibility(View.VISIBLE);

        if (dataList != null) {
            // isUpdateCache replaces the adapter's data, as for a first page or a refresh.
            // Otherwise the page is appended.
            if (isUpdateCache) {
                mAdapter.setData(dataList);
            } else {
                mAdapter.addData(dataList);
            }


            if(hasMore){
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_NORMAL);
            }else{
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_NONE_MORE);
            }


        } else if (dataList == null) {
            // A null list leaves the adapter untouched and stops further loading.
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_NONE_MORE);
        }

        noDataView = getNoDataView();
        if (noDataView != null) {
            // The empty-state view follows the adapter's real item count after the update. An
            // empty page appended to a non-empty list therefore keeps it hidden.
            hasContent = mAdapter.getRealItemCount()>0;
            noDataView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        }
    }

}
