package com.telnetor.sdk.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtils2 {
    public static int getScreenWidth(Context context) {
        // Width in pixels from the context's resources, not in density-independent units.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
