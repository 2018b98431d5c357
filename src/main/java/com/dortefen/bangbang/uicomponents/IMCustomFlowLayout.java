package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;

/**
 * ViewGroup laying its children out in wrapping rows, up to a maximum number of rows.
 */
public class IMCustomFlowLayout extends FlowLayout {

    /**
     * All wrapping and any row limit come from FlowLayout. This class adds no behaviour of its
     * own.
     */
    public IMCustomFlowLayout(Context context) {
        super(context);
    }

    public IMCustomFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCustomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
