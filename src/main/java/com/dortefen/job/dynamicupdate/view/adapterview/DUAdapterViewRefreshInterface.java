package com.dortefen.job.dynamicupdate.view.adapterview;

/**
 * A list that a page script refreshes with new data (appended or replacing).
 */
public interface DUAdapterViewRefreshInterface {
    /**
     * appendData true adds the items after the current ones; false replaces them.
     */
    void refreshData(String data, boolean appendData);
}
