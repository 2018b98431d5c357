package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tag cell.
 */
public class TagCellView extends TextView {
    public TagCellView(Context context) {
        super(context);
    }

    public TagCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
