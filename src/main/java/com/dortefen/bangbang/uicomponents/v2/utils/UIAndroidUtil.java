package com.dortefen.bangbang.uicomponents.v2.utils;

import android.content.Context;

/**
 * System sizes.
 */
public class UIAndroidUtil {

    public static int getSystemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Identifier 0 means the platform has no such dimension, and then 0 px is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
