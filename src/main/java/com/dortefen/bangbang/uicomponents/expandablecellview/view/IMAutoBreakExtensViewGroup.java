package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewGroup breaking its tags into rows.
 */
public class IMAutoBreakExtensViewGroup extends IMAutoBreakViewGroup {

    /**
     * Adds nothing to IMAutoBreakViewGroup; each constructor hands its arguments on unchanged.
     */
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
