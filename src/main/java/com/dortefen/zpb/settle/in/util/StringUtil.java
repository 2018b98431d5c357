package com.dortefen.zpb.settle.in.util;

/**
 * Null-safe string helpers.
 */
public class StringUtil {

    /**
     * The text itself, or "" for null.
     */
    public static String getSafeStr(String text) {
        // Callers can use string methods on the result without a null check.
        return text == null ? "" : text;
    }
}
