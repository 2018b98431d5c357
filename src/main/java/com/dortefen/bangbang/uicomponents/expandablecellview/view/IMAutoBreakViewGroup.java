package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;

/**
 * ViewGroup breaking its tags into rows, up to a maximum number of rows.
 */
public class IMAutoBreakViewGroup extends FlowLayout {

    /**
     * The row limit is FlowLayout's setMaxLine; nothing is set here, so rows are unlimited until a
     * caller sets one.
     */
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
