package com.dortefen.client.framework.base.loadrecyclerview;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list: a footer (ListMoreView) under the items asks for the next page when the list is
 * scrolled to its end or the footer is tapped; the answer (onSucceed / onFailed) fills the list
 * and sets the footer's state.
 */
public class RecyclerLoadMoreHelper<T> {

    /**
     * The older name of the load-more callback.
     */
    public interface OnVisibileToLoadMoreListener extends ILoadMore {
        /**
         * Implementations give only this method; loadMore forwards to it.
         */
        void onVisibileToLoadMore();

        @Override
        default void loadMore() {
            onVisibileToLoadMore();
        }
    }

    public final ListMoreView moreViewHolder;
    private final HeaderAndFooterRecyclerAdapter<T> adapter;
    private final ILoadMore loadMore;

    public RecyclerLoadMoreHelper(RecyclerView recyclerView, HeaderAndFooterRecyclerAdapter<T> adapter, ILoadMore loadMore) {
        this(recyclerView, adapter, new ListMoreView(recyclerView), loadMore);
    }

    public RecyclerLoadMoreHelper(RecyclerView recyclerView, HeaderAndFooterRecyclerAdapter<T> adapter,
                                  ListMoreView moreView, ILoadMore loadMore) {
        this.adapter = adapter;
        this.loadMore = loadMore;
        this.moreViewHolder = moreView;
        // The footer is added once here; adding the same view again is ignored by the adapter.
        adapter.addFootView(moreView.getLoadMoreView());
        // Taps go through loadNext, so a tap while loading, hidden or after the last page does
        // nothing.
        moreView.getLoadMoreView().setOnClickListener(v -> loadNext());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count. A layout manager that is not a LinearLayoutManager
                // never loads by scrolling.
                if (dy > 0 && rv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    // The footer is the last row. Example: 2 headers, 10 items and 1 footer make
                    // 13 rows, so this fires once position 12 is visible.
                    if (lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                        loadNext();
                    }
                }
            }
        });
    }

    /**
     * Asks for the next page unless one is loading or there is none.
     */
    private void loadNext() {
        int state = moreViewHolder.getState();
        // STATE_LOADING is set before the request, so scroll events during it cannot start a
        // second one. Only onSucceed or onFailed end that state.
        if ((state == ListMoreView.STATE_NORMAL || state == ListMoreView.STATE_FAILED) && loadMore != null) {
            moreViewHolder.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            loadMore.loadMore();
        }
    }

    /**
     * A page came: the first page replaces the items, a later one is added.
     */
    public void onSucceed(List<T> data, boolean isFirstPage, boolean hasMore) {
        if (isFirstPage) {
            // A null first page gives an empty list. A copy is kept so later addData does not
            // change the caller's list.
            adapter.setData(data == null ? new ArrayList<>() : new ArrayList<>(data));
        } else {
            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
        // hasMore false stops any further loads until a new first page says otherwise.
        moreViewHolder.onLoadingStateChanged(hasMore ? ListMoreView.STATE_NORMAL : ListMoreView.STATE_NONE_MORE);
    }

    /**
     * For a list inside a NestedScrollView: the next page is asked for when the scroll view
     * reaches its end.
     */
    public void onNestedScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: child 3000 px high and scroll view 1000 px high, so this fires at scrollY 2000
        // or more while scrolling down.
        if (scrollY > oldScrollY && v.getChildCount() > 0
                && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            loadNext();
        }
    }

    public void onFailed() {
        // From STATE_FAILED the next tap or scroll tries again.
        moreViewHolder.onLoadingStateChanged(ListMoreView.STATE_FAILED);
    }

    public void showMoreView() {
        moreViewHolder.showMoreView();
    }

    public void hideMoreView() {
        moreViewHolder.hideMoreView();
    }
}
