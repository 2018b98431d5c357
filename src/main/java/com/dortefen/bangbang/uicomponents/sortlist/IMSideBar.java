package com.dortefen.bangbang.uicomponents.sortlist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index side bar of the library, under the name screens import it by.
 */
public class IMSideBar extends com.dortefen.bangbang.uicomponents.multilistview.sortlist.IMSideBar {

    /**
     * Every constructor only passes through, so behaviour is that of the library side bar.
     */
    public IMSideBar(Context context) {
        super(context);
    }

    public IMSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
