package com.dortefen.client.core.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Covers the basic CJK block only. With find(), one such character anywhere is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");
    private static final Pattern DIGIT = Pattern.compile("[0-9]");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // Same as isEmpty: whitespace counts as content here.
        return isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        // trim() removes only characters up to U+0020, so a full-width space (U+3000) still counts
        // as content.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean equals(String a, String b) {
        // Two nulls are equal; null and "" are not.
        return TextUtils.equals(a, b);
    }

    public static String getSafeString(String s) {
        return s == null ? "" : s;
    }

    public static String getSafeStringFromEmpty(String s, String defaultValue) {
        // Only null or "" fall back to the default; a blank string is returned as it is.
        return isEmpty(s) ? defaultValue : s;
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean notHttpOrHttpsUrl(String url) {
        // True for null.
        return !isHttpOrHttpsUrl(url);
    }

    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(separator, items);
    }

    public static String replace(String text, String search, String replacement) {
        // An empty search or a null replacement returns the text unchanged. Otherwise every
        // occurrence is replaced.
        if (isEmpty(text) || isEmpty(search) || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    /**
     * Replaces each search string by the replacement at the same index.
     */
    public static String replaceEach(String text, String[] searchList, String[] replacementList) {
        if (isEmpty(text) || searchList == null || replacementList == null) {
            return text;
        }
        // Stops at the shorter array. Each replacement works on the previous one's output: "a"
        // with {"a","b"} -> {"b","c"} gives "c".
        for (int i = 0; i < searchList.length && i < replacementList.length; i++) {
            text = replace(text, searchList[i], replacementList[i]);
        }
        return text;
    }

    public static boolean isMobileNO(String phone) {
        // Same rule as RegexUtil.checkMobile.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean containsLetter(String s) {
        return s != null && LETTER.matcher(s).find();
    }

    public static boolean containsDigit(String s) {
        return s != null && DIGIT.matcher(s).find();
    }

    /**
     * The text without its leading whitespace.
     */
    public static String trimBegin(String s) {
        if (s == null) {
            return null;
        }
        int i = 0;
        // Trailing whitespace is kept. A string of whitespace only gives "".
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }
}
