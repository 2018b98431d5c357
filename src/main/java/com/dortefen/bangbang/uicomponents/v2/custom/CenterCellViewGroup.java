package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup laying cells out in centred rows.
 */
public abstract class CenterCellViewGroup extends ViewGroup {
    public CenterCellViewGroup(Context context) {
        super(context);
    }

    public CenterCellViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCellViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
