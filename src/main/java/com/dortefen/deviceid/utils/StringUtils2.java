/*
 * String helpers that treat null or empty input as neutral: whitespace stripping, and tests of one
 * string against a list of candidate substrings. A null or empty source, or a null or empty
 * candidate array, gives the input unchanged, false, null or 0. The class also holds a random
 * UUID, generated once when the class loads and kept for the life of the process.
 */
package com.dortefen.deviceid.utils;

import android.text.TextUtils;

import java.util.UUID;

public class StringUtils2
{
    public static final String uuid;
    
    static {
        uuid = UUID.randomUUID().toString();
    }
    
    public static String removeWhitespace(final String str) {
        if (TextUtils.isEmpty((CharSequence)str)) {
            return str;
        }
        final int length = str.length();
        // Kept characters are packed at the front and count marks how many are valid; for " a b"
        // the array starts 'a','b' and count ends at 2.
        final char[] chars = new char[length];
        int count = 0;
        int i;
        for (i = 0; i < length; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                chars[count] = str.charAt(i);
                ++count;
            }
        }
        // Returns the original instance when nothing was removed, so no new string is built.
        if (count == length) {
            return str;
        }
        return new String(chars, 0, count);
    }

    public static boolean containsAny(final String source, final String[] target) {
        if (!TextUtils.isEmpty((CharSequence)source) && target != null && target.length != 0) {
            final String[] candidates = target;
            for (int count = candidates.length, index = 0; index < count; ++index) {
                if (source.contains(candidates[index])) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Candidate order decides the result: with candidates {"ab","a"} and source "xab", "ab" is
     * returned. An empty candidate string matches any non-empty source.
     */
    public static String findFirstContained(final String source, final String[] target) {
        if (!TextUtils.isEmpty((CharSequence)source) && target != null && target.length != 0) {
            final String[] candidates = target;
            for (int count = candidates.length, index = 0; index < count; ++index) {
                final String candidate = candidates[index];
                if (source.contains(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }
    
    /**
     * Each candidate counts at most once however often it occurs, while a candidate listed twice
     * counts twice.
     */
    public static int countContained(final String source, final String[] target) {
        final String[] candidates = target;
        int matches = 0;
        if (TextUtils.isEmpty((CharSequence)source) || candidates == null) {
            return 0;
        }
        if (candidates.length == 0) {
            return 0;
        }
        for (int count = candidates.length, index = 0; index < count; ++index) {
            if (source.contains(candidates[index])) {
                ++matches;
            }
        }
        return matches;
    }
}
