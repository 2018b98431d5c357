/*
 * Contract for refreshing one item of a pager adapter, chosen by index, from a string.
 */
package com.dortefen.bangjob.du.view.pageradapter;

public interface PagerAdapterRefreshItemInterface {
    /**
     * 将PagerAdapter中某一项数据进行刷新处理
     */
    void refreshItem(int index, String params);
}
