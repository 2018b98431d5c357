package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Card showing a job position.
 */
public class JobPositionCardView extends LinearLayout {
    public JobPositionCardView(Context context) {
        super(context);
    }

    public JobPositionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobPositionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
