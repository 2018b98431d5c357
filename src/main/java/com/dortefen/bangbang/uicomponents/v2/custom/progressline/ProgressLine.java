package com.dortefen.bangbang.uicomponents.v2.custom.progressline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal line filling with progress.
 */
public class ProgressLine extends ProgressBar {

    public ProgressLine(Context context) {
        this(context, null);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        // With no style given, passes the horizontal bar style so it draws a line rather than a
        // spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
