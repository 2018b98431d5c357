package com.dortefen.job.dynamicupdate.view.adapterview;

/**
 * A list whose one item a page script refreshes.
 */
public interface DUAdapterViewRefreshItemInterface {
    /**
     * position is the item's index in the list; itemData is that item's JSON object as text.
     */
    void refreshItem(int position, String itemData);
}
