package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Floating tip picture with a close button.
 */
public class FloatTipImageView extends JobLayerView {

    public FloatTipImageView(Context context) {
        super(context);
    }

    public FloatTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatTipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
