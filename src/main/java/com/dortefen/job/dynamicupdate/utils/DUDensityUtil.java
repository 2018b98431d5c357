package com.dortefen.job.dynamicupdate.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DUDensityUtil {

    private DUDensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15px, and 1dp at 2.75 gives 3px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
