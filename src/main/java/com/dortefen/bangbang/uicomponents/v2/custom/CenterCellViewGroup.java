package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cell rows of a CellViewGroup.
 */
public class CenterCellViewGroup extends CellViewGroup {

    /**
     * Adds nothing to CellViewGroup; these constructors only pass their arguments on.
     */
    public CenterCellViewGroup(Context context) {
        super(context);
    }

    public CenterCellViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCellViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
