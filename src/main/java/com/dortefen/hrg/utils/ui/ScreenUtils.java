package com.dortefen.hrg.utils.ui;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Dips to pixels on the device's display.
     */
    public static int dp2px(float dp) {
        // Uses the system resources, so no Context is needed. Adding 0.5 rounds to the nearest
        // pixel, so 10dp at density 2.75 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
