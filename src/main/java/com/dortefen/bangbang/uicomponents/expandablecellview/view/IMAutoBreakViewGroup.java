package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup breaking its tags into rows.
 */
public abstract class IMAutoBreakViewGroup extends ViewGroup {
    public IMAutoBreakViewGroup(Context context) {
        super(context);
    }

    public IMAutoBreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAutoBreakViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
