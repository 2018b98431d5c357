package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pager of images.
 */
public class IMImagePager extends FrameLayout {
    public IMImagePager(Context context) {
        super(context);
    }

    public IMImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMImagePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
