package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * ImageButton of the component library.
 */
public class IMImageButton extends ImageButton {
    /**
     * Adds nothing to ImageButton. These constructors let layouts and code create it.
     */
    public IMImageButton(Context context) {
        super(context);
    }

    public IMImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
