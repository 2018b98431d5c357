/*
 * Resolves the private app directory under which web apps are unpacked, creating it if needed.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Context;

public class EngineDirs {

    public static String getMiniGapDir(Context context) {
        return context.getDir("miniGap", Context.MODE_PRIVATE).getAbsolutePath();
    }
}
