package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the component library.
 */
public class IMScrollView extends ScrollView {
    /**
     * Adds no behaviour; each constructor only passes its arguments on, so layouts inflate it like
     * a plain ScrollView.
     */
    public IMScrollView(Context context) {
        super(context);
    }

    public IMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
