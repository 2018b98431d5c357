/*
 * Callback for replacing or appending to a whole list from data text.
 */
package com.dortefen.job.dynamicupdate.view.recyclerviewadapter;

/**
 * @description 刷新整个superRecyclerView
 */
public interface RecyclerViewAdapterRefreshInterface {

    public void refreshData(String data, boolean append);
}
