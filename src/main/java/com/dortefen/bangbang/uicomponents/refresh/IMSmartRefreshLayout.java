package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Refresh layout.
 */
public class IMSmartRefreshLayout extends FrameLayout {
    public IMSmartRefreshLayout(Context context) {
        super(context);
    }

    public IMSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
