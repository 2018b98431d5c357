package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress view.
 */
public class CoasterProgressView extends View {
    public CoasterProgressView(Context context) {
        super(context);
    }

    public CoasterProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoasterProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
