package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView of the component library; layouts and screens use it in place of a plain TextView.
 */
public class IMTextView extends TextView {
    /**
     * Adds nothing to TextView; each constructor passes its arguments on, so it inflates exactly
     * like one.
     */
    public IMTextView(Context context) {
        super(context);
    }

    public IMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
