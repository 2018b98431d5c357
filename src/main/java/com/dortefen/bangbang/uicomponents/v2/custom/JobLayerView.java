package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer shown over a screen with a close button.
 */
public class JobLayerView extends FrameLayout {
    public JobLayerView(Context context) {
        super(context);
    }

    public JobLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
