package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list of a letter-sorted view: content rows under header rows.
 */
public class IMLetterSortListView extends ListView {

    public IMLetterSortListView(Context context) {
        super(context);
    }

    public IMLetterSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMLetterSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An adapter telling which of its view types are section headers.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Given a value from getItemViewType; true marks header rows, type 1 in
         * IMLetterSortAdapter.
         */
        boolean isItemViewTypePinned(int viewType);
    }
}
