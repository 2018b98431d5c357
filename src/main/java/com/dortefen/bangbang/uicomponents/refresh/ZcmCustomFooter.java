package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Footer of a refresh layout.
 */
public class ZcmCustomFooter extends LinearLayout {
    public ZcmCustomFooter(Context context) {
        super(context);
    }

    public ZcmCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZcmCustomFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
