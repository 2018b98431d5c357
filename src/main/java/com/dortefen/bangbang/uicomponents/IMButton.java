/*
 * Adds no behaviour to Button; each constructor passes its arguments straight through, so it can
 * be created in code or inflated from XML.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class IMButton extends Button {

    public IMButton(Context context, AttributeSet attrs, int defaultStype) {
        super(context, attrs, defaultStype);
    }

    public IMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMButton(Context context) {
        super(context);
    }
}
