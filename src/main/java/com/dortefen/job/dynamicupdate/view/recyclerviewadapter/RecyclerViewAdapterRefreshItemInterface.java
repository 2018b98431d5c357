/*
 * Callback for refreshing one list row by index from row data text.
 */
package com.dortefen.job.dynamicupdate.view.recyclerviewadapter;

/**
 * @description 刷新单个super recyclerview item
 */
public interface RecyclerViewAdapterRefreshItemInterface {

    public void refreshItem(int itemIdx, String data);
}
