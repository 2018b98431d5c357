package com.dortefen.bangbang.uicomponents.v2.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose RecyclerView takes the size of all its items, for use inside a
 * scrolling parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Never scrolls vertically: a vertical list leaves it to its parent, and a horizontal one
        // reports none itself.
        return getOrientation() == HORIZONTAL && super.canScrollVertically();
    }
}
