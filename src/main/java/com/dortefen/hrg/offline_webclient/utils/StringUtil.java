package com.dortefen.hrg.offline_webclient.utils;

public class StringUtil {

    public static boolean isHttpOrHttpsString(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String getSafeString(String s) {
        return s == null ? "" : s;
    }
}
