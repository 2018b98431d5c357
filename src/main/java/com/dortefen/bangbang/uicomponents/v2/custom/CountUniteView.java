package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Number with a unit.
 */
public class CountUniteView extends LinearLayout {
    public CountUniteView(Context context) {
        super(context);
    }

    public CountUniteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountUniteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
