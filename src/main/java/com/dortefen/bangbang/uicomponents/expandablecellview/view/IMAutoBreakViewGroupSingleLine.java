package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewGroup showing its tags in one row; the tags that do not fit are not shown.
 */
public class IMAutoBreakViewGroupSingleLine extends IMAutoBreakViewGroup {

    public IMAutoBreakViewGroupSingleLine(Context context) {
        super(context);
        // Every constructor sets it, whichever one creates the view. Children past the first row
        // are laid out at zero size.
        setMaxLine(1);
    }

    public IMAutoBreakViewGroupSingleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLine(1);
    }

    public IMAutoBreakViewGroupSingleLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLine(1);
    }
}
