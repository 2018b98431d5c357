package com.dortefen.bangbang.uicomponents.flowabletaglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Flow layout showing tags.
 */
public abstract class MultiTagShowFlowLayout extends ViewGroup {
    public MultiTagShowFlowLayout(Context context) {
        super(context);
    }

    public MultiTagShowFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTagShowFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
