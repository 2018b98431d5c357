package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * View shown in place of a list that has no data.
 */
public class IMNoDataView extends LinearLayout {
    public IMNoDataView(Context context) {
        super(context);
    }

    public IMNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
