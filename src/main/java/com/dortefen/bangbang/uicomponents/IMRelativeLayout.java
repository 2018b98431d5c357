package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout of the component library.
 */
public class IMRelativeLayout extends RelativeLayout {
    /**
     * Adds nothing to RelativeLayout. These constructors let layouts and code create it.
     */
    public IMRelativeLayout(Context context) {
        super(context);
    }

    public IMRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
