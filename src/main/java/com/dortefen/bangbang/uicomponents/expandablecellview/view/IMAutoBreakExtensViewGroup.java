package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup breaking its tags into rows.
 */
public abstract class IMAutoBreakExtensViewGroup extends ViewGroup {
    public IMAutoBreakExtensViewGroup(Context context) {
        super(context);
    }

    public IMAutoBreakExtensViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAutoBreakExtensViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
