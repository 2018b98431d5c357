package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView of the component library.
 */
public class IMHorizontalScrollView extends HorizontalScrollView {
    /**
     * Adds nothing to HorizontalScrollView. These constructors let layouts and code create it.
     */
    public IMHorizontalScrollView(Context context) {
        super(context);
    }

    public IMHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
