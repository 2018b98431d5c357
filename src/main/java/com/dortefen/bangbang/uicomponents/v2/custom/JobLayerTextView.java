package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tip layer of text with a close button.
 */
public class JobLayerTextView extends JobLayerView {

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
