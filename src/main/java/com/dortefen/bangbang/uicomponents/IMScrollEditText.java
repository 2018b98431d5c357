package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose text scrolls inside a scrolling parent.
 */
public class IMScrollEditText extends EditText {
    public IMScrollEditText(Context context) {
        super(context);
    }

    public IMScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
