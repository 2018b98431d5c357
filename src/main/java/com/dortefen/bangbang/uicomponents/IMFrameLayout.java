package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout of the component library.
 */
public class IMFrameLayout extends FrameLayout {
    /**
     * Adds nothing to FrameLayout. These constructors let layouts and code create it.
     */
    public IMFrameLayout(Context context) {
        super(context);
    }

    public IMFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
