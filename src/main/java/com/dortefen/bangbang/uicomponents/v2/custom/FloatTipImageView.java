package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a floating tip.
 */
public class FloatTipImageView extends ImageView {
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
