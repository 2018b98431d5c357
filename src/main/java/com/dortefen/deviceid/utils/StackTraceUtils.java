/*
 * Scans stack frames, innermost first, and returns the first marker string found in a frame's
 * text, or null when no frame matches.
 */
package com.dortefen.deviceid.utils;

import android.text.TextUtils;

public class StackTraceUtils
{
    public static String findInThreadStack(final Thread source, final String[] target) {
        if (source != null && target != null && target.length != 0) {
            return findInStackTrace(source.getStackTrace(), target);
        }
        return null;
    }
    
    /**
     * The array must not be null; findInThreadStack checks this before calling, while direct
     * callers must check it themselves.
     */
    public static String findInStackTrace(final StackTraceElement[] source, final String[] target) {
        for (int count = source.length, index = 0; index < count; ++index) {
            final String match = StringUtils2.findFirstContained(source[index].toString(), target);
            if (!TextUtils.isEmpty((CharSequence)match)) {
                return match;
            }
        }
        return null;
    }
}
