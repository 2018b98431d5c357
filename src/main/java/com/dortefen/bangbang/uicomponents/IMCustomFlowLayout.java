package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewGroup that lays its children out in rows, wrapping.
 */
public abstract class IMCustomFlowLayout extends ViewGroup {
    public IMCustomFlowLayout(Context context) {
        super(context);
    }

    public IMCustomFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCustomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
