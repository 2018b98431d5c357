/*
 * Stores and reads strings in the private SharedPreferences file "Sauron", reached through
 * AppInfo's Context, so that Context must be obtainable. A null value is stored as an empty
 * string, and getString gives null for a key never written.
 */
package com.dortefen.xxzl.sauron.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    public static final String KEY_CFG = "sdkInfo";
    public static final String KEY_XLASIC = "xlasic";
    private static final String PRE_NAME = "Sauron";

    public static void putString(final String tag, String value) {
        if (null == value) {
            value = "";
        }
        final SharedPreferences pref = AppInfo.getContext()
                .getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the new value is visible to reads at once.
        pref.edit().putString(tag, value).apply();
    }

    public static String getString(final String tag) {
        final SharedPreferences pref = AppInfo.getContext()
                .getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        return pref.getString(tag, null);
    }

}
