package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView of a layer.
 */
public class JobLayerTextView extends TextView {
    public JobLayerTextView(Context context) {
        super(context);
    }

    public JobLayerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobLayerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
