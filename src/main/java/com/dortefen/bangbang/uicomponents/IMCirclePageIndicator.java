/*
 * Adds no behaviour to CirclePageIndicator; each constructor forwards its arguments unchanged, so
 * the indicator can be created in code or inflated from XML.
 */
package com.dortefen.bangbang.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.viewpagerindicator.CirclePageIndicator;

public class IMCirclePageIndicator extends CirclePageIndicator {

    public IMCirclePageIndicator(Context context) {
        super(context);
    }

    public IMCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
