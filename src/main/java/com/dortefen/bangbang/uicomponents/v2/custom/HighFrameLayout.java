package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout with a maximum height.
 */
public class HighFrameLayout extends FrameLayout {
    /**
     * These constructors only pass their arguments on to FrameLayout.
     */
    public HighFrameLayout(Context context) {
        super(context);
    }

    public HighFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
