package com.dortefen.bangbang.uicomponents.v2.custom.progressline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line showing a progress.
 */
public class ProgressLine extends View {
    public ProgressLine(Context context) {
        super(context);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
