package com.dortefen.client.framework.utils.exposure.scroll;

import android.widget.ListView;

/**
 * The adapter positions of the rows that a list view shows, its header rows left out.
 */
public class ListViewItemPositionGetter {

    private final ListView mListView;

    public ListViewItemPositionGetter(ListView listView) {
        mListView = listView;
    }

    public int getFirstVisiblePosition() {
        // With 2 header rows and the top of the list shown, 0 becomes -2. Callers must clamp it.
        return mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
    }

    public int getLastVisiblePosition() {
        return mListView.getLastVisiblePosition() - mListView.getHeaderViewsCount();
    }
}
