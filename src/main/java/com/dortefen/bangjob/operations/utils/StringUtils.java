package com.dortefen.bangjob.operations.utils;

import android.text.TextUtils;

/**
 * String helpers of the operations module.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** base, then separator and add; just add when base is empty. */
    public static String appondStr(String base, String add, String separator) {
        // A null or empty base gives add as it is, even when add is null. ("a", "b", ",") gives
        // "a,b".
        return TextUtils.isEmpty(base) ? add : base + separator + add;
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
