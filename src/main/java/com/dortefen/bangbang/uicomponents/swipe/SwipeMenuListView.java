package com.dortefen.bangbang.uicomponents.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with swipe menus.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Each constructor only passes its arguments to ListView.
     */
    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
