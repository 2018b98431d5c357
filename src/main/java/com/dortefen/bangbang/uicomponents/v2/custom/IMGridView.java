package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView of the component library.
 */
public class IMGridView extends GridView {
    /**
     * These constructors only pass their arguments on to GridView.
     */
    public IMGridView(Context context) {
        super(context);
    }

    public IMGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
