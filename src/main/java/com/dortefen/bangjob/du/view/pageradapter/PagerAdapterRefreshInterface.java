/*
 * Contract for refreshing a pager adapter's whole data set from a string, either appending or
 * replacing.
 */
package com.dortefen.bangjob.du.view.pageradapter;

public interface PagerAdapterRefreshInterface {
    /**
     * 将PagerAdapter中数据进行刷新处理
     */
    void refreshData(String paramStr, boolean isLoadMore);
}
