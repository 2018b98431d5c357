package com.dortefen.bangbang.uicomponents.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Toggle switch.
 */
public class IMToggleButton extends View {
    public IMToggleButton(Context context) {
        super(context);
    }

    public IMToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
