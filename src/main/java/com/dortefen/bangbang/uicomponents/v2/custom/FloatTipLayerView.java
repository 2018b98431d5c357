package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Floating tip layer with a close button.
 */
public class FloatTipLayerView extends JobLayerView {

    public FloatTipLayerView(Context context) {
        super(context);
    }

    public FloatTipLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatTipLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
