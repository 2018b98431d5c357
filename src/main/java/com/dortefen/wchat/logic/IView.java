package com.dortefen.wchat.logic;

import android.view.ViewGroup;

/**
 * The list widget a view-view drives, whether a ListView or a RecyclerView. Positions count the
 * header rows.
 */
public interface IView {
    /**
     * Redraws the rows from the current data.
     */
    void refresh();

    ViewGroup getRealView();

    /**
     * Positions include header rows; subtract getHeaderViewsCount to get a data index.
     */
    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getHeaderViewsCount();

    int getFooterViewsCount();

    /**
     * Shows the row at position with its top y pixels below the top of the list.
     */
    void setSelectionFromTop(int position, int y);

    void smoothScrollToPosition(int position);

    void stopScroll();
}
