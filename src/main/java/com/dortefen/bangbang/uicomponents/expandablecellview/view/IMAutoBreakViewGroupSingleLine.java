package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup showing tags in one line.
 */
public abstract class IMAutoBreakViewGroupSingleLine extends ViewGroup {
    public IMAutoBreakViewGroupSingleLine(Context context) {
        super(context);
    }

    public IMAutoBreakViewGroupSingleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAutoBreakViewGroupSingleLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
