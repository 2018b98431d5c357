package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * TabWidget of the component library.
 */
public class IMTabWidget extends TabWidget {
    /**
     * No behaviour of its own; every constructor hands its arguments straight to TabWidget
     * unchanged.
     */
    public IMTabWidget(Context context) {
        super(context);
    }

    public IMTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
