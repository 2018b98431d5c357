package com.dortefen.job.dynamicupdate.utils;

/**
 * Null-safe string checks.
 */
public final class DUStringUtils {

    private DUStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Empty, or only white space. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Empty, or the text "null". */
    public static boolean isNullOrEmpty(String s) {
        // Matching ignores case, so "NULL" and "Null" count as empty as well.
        return isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    /** Every occurrence of target replaced; a null text stays null. */
    public static String replace(String text, String target, String replacement) {
        // An empty target inserts the replacement around every character: "ab" with "" replaced by
        // "-" gives "-a-b-".
        return text == null ? null : text.replace(target, replacement);
    }
}
