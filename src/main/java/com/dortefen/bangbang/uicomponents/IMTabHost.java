package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * TabHost of the component library.
 */
public class IMTabHost extends TabHost {
    /**
     * No behaviour of its own; every constructor passes its arguments straight to TabHost.
     */
    public IMTabHost(Context context) {
        super(context);
    }

    public IMTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
