/*
 * Turns escape sequences written literally in a string, such as a backslash followed by n, into
 * the characters they stand for, so the text can be displayed. Null or empty input gives "", and
 * any exception returns the input unchanged.
 */
package com.dortefen.client.framework.utils;

import android.text.TextUtils;

import org.apache.commons.lang3.StringEscapeUtils;

public class EscapeUtils {

    private static final String TAG = "EscapeUtils";

    /**
     * 方便显示， 不考虑转义问题
     */
    public static String EscapeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String s = str;
        try {
            //config 中一般是用转义符
            String escaped = StringEscapeUtils.escapeJava(str);
            //因本来是 \& ， 经转义后 变为 \\&
            escaped = escaped.replace("\\\\", "\\");
            s = StringEscapeUtils.unescapeJava(escaped);
        } catch (Exception e) {
            // keep the original string
        }

        return s;
    }
}
