package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View of the component library.
 */
public class IMView extends View {
    /**
     * No behaviour of its own; every constructor passes its arguments straight to View.
     */
    public IMView(Context context) {
        super(context);
    }

    public IMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
