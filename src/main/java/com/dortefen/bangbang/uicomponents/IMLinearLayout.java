package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the component library.
 */
public class IMLinearLayout extends LinearLayout {
    /**
     * Adds nothing to LinearLayout. These constructors let layouts and code create it.
     */
    public IMLinearLayout(Context context) {
        super(context);
    }

    public IMLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
