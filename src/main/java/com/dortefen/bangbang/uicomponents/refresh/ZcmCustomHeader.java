package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header of a refresh layout.
 */
public class ZcmCustomHeader extends LinearLayout {
    public ZcmCustomHeader(Context context) {
        super(context);
    }

    public ZcmCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZcmCustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
