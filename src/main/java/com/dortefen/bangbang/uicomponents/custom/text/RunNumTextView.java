package com.dortefen.bangbang.uicomponents.custom.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up to its number.
 */
public class RunNumTextView extends TextView {
    public RunNumTextView(Context context) {
        super(context);
    }

    public RunNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
