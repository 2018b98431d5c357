package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText of the component library.
 */
public class IMEditText extends EditText {
    /**
     * Adds nothing to EditText. The three constructors let layouts and code create it.
     */
    public IMEditText(Context context) {
        super(context);
    }

    public IMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
