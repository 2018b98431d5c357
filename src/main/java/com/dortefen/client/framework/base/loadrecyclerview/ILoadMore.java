package com.dortefen.client.framework.base.loadrecyclerview;

/**
 * Asks for the next page of a list.
 */
public interface ILoadMore {

    /**
     * RecyclerLoadMoreHelper calls this only when no page is loading and more remain.
     */
    void loadMore();
}
