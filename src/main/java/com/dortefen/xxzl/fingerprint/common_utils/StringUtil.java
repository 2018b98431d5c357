/*
 * Whitespace removal plus substring and equality tests of one string against an array of needles.
 * Every matcher treats null or empty content, or a null or empty needles array, as no match and
 * returns false, null or 0. uuid is generated once, when the class is initialized.
 */
package com.dortefen.xxzl.fingerprint.common_utils;

import android.text.TextUtils;

import com.fort.andJni.JniLib1682500762;

import java.util.UUID;

public class StringUtil {
    private static final String TAG = "StringUtil";
    public static final String uuid = UUID.randomUUID().toString();

    /**
     * Null or empty input comes back as is. Non-whitespace chars are copied into a same-size
     * array, and the original is returned if none were dropped. For example, " a b " keeps count 2
     * and yields "ab".
     */
    public static String deleteWhitespace(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int sz = str.length();
        char[] chs = new char[sz];
        int count = 0;
        for (int i = 0; i < sz; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                chs[count++] = str.charAt(i);
            }
        }
        if (count == sz) {
            return str;
        }
        return new String(chs, 0, count);
    }

    /**
     * Returns at the first needle found anywhere in content, in array order.
     */
    public static boolean hasOneof(String content, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return false;
        }
        for (String needle : needles) {
            if (content.contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasOneof, but returns the matching needle itself, or null.
     */
    public static String hasOneOfStr(String content, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return null;
        }
        for (String needle : needles) {
            if (content.contains(needle)) {
                return needle;
            }
        }
        return null;
    }

    /**
     * True only if every needle occurs in content; stops at the first missing one.
     */
    public static boolean hasAllof(String content, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return false;
        }
        for (String needle : needles) {
            if (!content.contains(needle)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each needle counts at most once however often it appears. Content "aab" with {"a","b","c"}
     * gives 2.
     */
    public static int containsCount(String content, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return 0;
        }
        int count = 0;
        for (String needle : needles) {
            if (content.contains(needle)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The separator is a regex for split, which drops trailing empty pieces. The break stops a
     * piece from counting twice when needles repeat, so "x,y,x" with "," and {"x","x"} gives 2.
     */
    public static int equalCount(String content, String separator, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return 0;
        }
        String[] strs = content.split(separator);
        int count = 0;
        for (String str : strs) {
            for (String needle : needles) {
                if (str.contentEquals(needle)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Whole-string match, case-insensitive only when ignoreCase is set.
     */
    public static boolean equalOneOf(String content, String[] needles, boolean ignoreCase) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return false;
        }
        for (String needle : needles) {
            if (ignoreCase && needle.equalsIgnoreCase(content)) {
                return true;
            }
            if (!ignoreCase && needle.contentEquals(content)) {
                return true;
            }
        }
        return false;
    }

    public static boolean endWithOneOf(String content, String[] needles) {
        if (TextUtils.isEmpty(content) || needles == null || needles.length == 0) {
            return false;
        }
        for (String needle : needles) {
            if (content.endsWith(needle)) {
                return true;
            }
        }
        return false;
    }

    public StringUtil() {
        JniLib1682500762.cV(this, 47);
    }
}
