package com.sdk.base.api;

import android.content.Context;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves: clearing
 * its cached token; the stand-in keeps none.
 */
public class ToolUtils {

    public static void clearCache(Context context) {
    }
}
