/*
 * Truncates a string to a given number of chars and appends "..." only when it was cut.
 */
package com.dortefen.client.module.number.publish.util;

public class FormatTextUtils {

    //截取字符串到指定字符数
    public static String subStrByLen(String str, int len) {
        if (null == str || str.length() == 0) return "";
        int strLen = getStrLen(str);
        if (strLen <= len) return str;

        StringBuilder builder = new StringBuilder();
        int count = 0;
        // Keeps the first len chars and then stops: "abcdef" with len 3 gives "abc...", while a
        // len of 0 or less gives just "...".
        for (int i = 0; count <= len&&i <str.length(); i++) {
            char strTest = str.charAt(i);
            count++;
            if (count > len) {
                return builder.append("...").toString();
            }
            builder.append(strTest);
        }
        return builder.append("...").toString();
    }

    public static int getStrLen(String str) {
        if (null == str || str.length() == 0) return 0;
        return str.length();
    }

}
