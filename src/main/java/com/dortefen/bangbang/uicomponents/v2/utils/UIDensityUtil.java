package com.dortefen.bangbang.uicomponents.v2.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions.
 */
public class UIDensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive values: 1.5 dp at density 1.5 is 2.25, giving 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpTopx(float dp) {
        // Uses the system's display metrics, not an app context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int gettDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
