/*
 * Callback to replace the item at an index with new data.
 */
package com.dortefen.bangjob.du.view.recyclerviewadapter;

public interface RecyclerViewAdapterRefreshItemInterface {
    void refreshItem(int index, String data);
}
