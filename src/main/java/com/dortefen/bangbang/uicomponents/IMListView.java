package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of the component library.
 */
public class IMListView extends ListView {

    public IMListView(Context context) {
        super(context);
    }

    public IMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scrolls to the last row.
     */
    public void toLastItem() {
        // An empty list is left alone rather than selecting row -1.
        if (getCount() > 0) {
            // Index count - 1, e.g. 10 rows gives 9.
            setSelection(getCount() - 1);
        }
    }
}
