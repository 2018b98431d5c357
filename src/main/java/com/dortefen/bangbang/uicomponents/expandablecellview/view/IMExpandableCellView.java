package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Cell view that expands.
 */
public class IMExpandableCellView extends LinearLayout {
    public IMExpandableCellView(Context context) {
        super(context);
    }

    public IMExpandableCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMExpandableCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
