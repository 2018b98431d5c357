package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count-down of a given time, shown as hours, minutes and seconds.
 */
public class CountUniteView extends CountDownView {

    /**
     * Behaves as CountDownView; these constructors only pass their arguments on.
     */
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
