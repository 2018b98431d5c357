package com.dortefen.bangbang.uicomponents.v2.utils;

/**
 * String checks.
 */
public class UIStringUtils {

    public static boolean isNullOrEmpty(String str) {
        // Blank text and "null" in any case count as empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        if (url == null) {
            return false;
        }
        // Leading spaces and upper case still match; null gives false, so notHttpOrHttpsUrl(null)
        // is true.
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean notHttpOrHttpsUrl(String url) {
        return !isHttpOrHttpsUrl(url);
    }
}
