package com.telnetor.sdk.base.message;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class DpUtils {
    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
