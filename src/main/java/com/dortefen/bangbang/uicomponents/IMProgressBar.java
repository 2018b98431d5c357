package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBar of the component library.
 */
public class IMProgressBar extends ProgressBar {
    /**
     * Adds nothing to ProgressBar. These constructors let layouts and code create it.
     */
    public IMProgressBar(Context context) {
        super(context);
    }

    public IMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
