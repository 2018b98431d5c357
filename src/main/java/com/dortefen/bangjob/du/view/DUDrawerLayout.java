/*
 * A DrawerLayout with no added behavior, with constructors for creation in code and for XML
 * inflation.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class DUDrawerLayout extends DrawerLayout {
    public DUDrawerLayout(Context context) {
        super(context);
    }

    public DUDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
