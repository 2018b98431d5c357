package com.dortefen.bangjob.du.view.recyclerviewadapter;

/**
 * Callback to reload the list, or to append more items when increase is true.
 */
public interface RecyclerViewAdapterRefreshInterface {
    /**
     * 刷新或加载更多数据
     * @param data 最新的数据
     * @param increase 是否累加到现有数据源
     */
    void refreshData(String data, boolean increase);
}
