package com.dortefen.bangbang.uicomponents.flowabletaglayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag rows of the company video tags, selected like a TagFlowLayout.
 */
public class MultiTagShowFlowLayout extends TagFlowLayout {

    /**
     * Adds nothing to TagFlowLayout; each constructor hands its arguments on unchanged.
     */
    public MultiTagShowFlowLayout(Context context) {
        super(context);
    }

    public MultiTagShowFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTagShowFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
