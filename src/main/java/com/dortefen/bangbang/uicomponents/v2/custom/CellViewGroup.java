package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;

/**
 * ViewGroup laying cells out in wrapping rows, with the spacing given.
 */
public class CellViewGroup extends FlowLayout {

    /**
     * All layout comes from FlowLayout; these constructors only pass their arguments on.
     */
    public CellViewGroup(Context context) {
        super(context);
    }

    public CellViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
