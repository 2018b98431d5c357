package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup laying cells out in rows.
 */
public abstract class CellViewGroup extends ViewGroup {
    public CellViewGroup(Context context) {
        super(context);
    }

    public CellViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
