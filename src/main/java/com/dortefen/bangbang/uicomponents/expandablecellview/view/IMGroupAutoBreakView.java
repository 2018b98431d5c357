package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Groups of tags.
 */
public class IMGroupAutoBreakView extends LinearLayout {
    public IMGroupAutoBreakView(Context context) {
        super(context);
    }

    public IMGroupAutoBreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGroupAutoBreakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
