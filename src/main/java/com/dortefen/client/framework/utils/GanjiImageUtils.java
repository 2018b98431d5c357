/*
 * Rewrites image URLs into size variants. Each method drops everything from the last '?' and
 * appends a fixed query. The big variant appends nothing, small asks for 250x250 and tiny for
 * 100x100 through the w and h parameters. Null or empty input gives "".
 */
package com.dortefen.client.framework.utils;

import android.text.TextUtils;

public class GanjiImageUtils {

    private static String BIG_TYPE = "";

    private static String SMALL_TYPE = "?w=250&h=250";

    private static String TINY_TYPE = "?w=100&h=100";

    public static String toConvertBigType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf('?'));
        }
        return url + BIG_TYPE;
    }

    public static String toConvertSmallType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf('?'));
        }
        return url + SMALL_TYPE;
    }


    public static String toConvertTinyType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf('?'));
        }
        return url + TINY_TYPE;
    }
}
