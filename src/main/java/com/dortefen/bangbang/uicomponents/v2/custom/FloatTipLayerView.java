package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer with a floating tip.
 */
public class FloatTipLayerView extends FrameLayout {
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
