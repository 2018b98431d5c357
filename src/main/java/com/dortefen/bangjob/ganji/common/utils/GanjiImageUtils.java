package com.dortefen.bangjob.ganji.common.utils;

import android.text.TextUtils;

public class GanjiImageUtils {
    /**
     * These suffixes are appended as-is after the query is stripped. The small and tiny suffixes
     * request 250 and 100 pixels square.
     */
    private static String BIG_TYPE = "";
    private static String SMALL_TYPE = "?w=250&h=250";
    private static String TINY_TYPE = "?w=100&h=100";

    /**
     * 将大图url转换处理
     *
     * @param url 远程图片地址
     * @return 大图
     */
    public static String toConvertBigType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only text from the last '?' onward is removed. A URL with no '?' is left whole before
        // the suffix is added.
        int index = url.lastIndexOf('?');
        if (index >= 0) {
            url = url.substring(0, index);
        }
        return url + BIG_TYPE;
    }

    /**
     * 将小图url转换处理
     *
     * @param url 远程图片地址
     * @return 小图
     */
    public static String toConvertSmallType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.lastIndexOf('?');
        if (index >= 0) {
            url = url.substring(0, index);
        }
        return url + SMALL_TYPE;
    }

    /**
     * 将缩略图url转换处理
     *
     * @param url 远程图片地址
     * @return 缩略图
     */
    public static String toConvertTinyType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.lastIndexOf('?');
        if (index >= 0) {
            url = url.substring(0, index);
        }
        return url + TINY_TYPE;
    }
}
