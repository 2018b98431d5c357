/*
 * Plain AbsoluteLayout subclass with no added behaviour; each constructor forwards to its
 * AbsoluteLayout counterpart, so it works from code and from XML inflation.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public class IMAbsoluteLayout extends AbsoluteLayout {
    public IMAbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAbsoluteLayout(Context context) {
        super(context);
    }
}
