package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Text that shows a few lines and expands on tap.
 */
public class IMExpandableTextView extends LinearLayout {
    public IMExpandableTextView(Context context) {
        super(context);
    }

    public IMExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
