package com.dortefen.bangbang.uicomponents.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the chat page: pulling the message list down asks for the earlier
 * messages.
 */
public class IMSmartRefreshLayout extends SmartRefreshLayout {

    public IMSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public IMSmartRefreshLayout(Context context, AttributeSet attrs) {
        // Adds nothing to SmartRefreshLayout; its behaviour comes from attributes and the code
        // that sets it up.
        super(context, attrs);
    }
}
