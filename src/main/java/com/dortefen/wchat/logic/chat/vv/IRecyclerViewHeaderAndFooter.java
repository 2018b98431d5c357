/*
 * Supplies header and footer view counts for a RecyclerView chat list.
 */
package com.dortefen.wchat.logic.chat.vv;

public interface IRecyclerViewHeaderAndFooter {

    int getHeaderViewsCount();

    int getFooterViewsCount();
}
