package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup breaking its tags into rows.
 */
public abstract class IMAutoBreakUpdateViewGroup extends ViewGroup {
    public IMAutoBreakUpdateViewGroup(Context context) {
        super(context);
    }

    public IMAutoBreakUpdateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAutoBreakUpdateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
