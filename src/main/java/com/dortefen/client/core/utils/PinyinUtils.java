package com.dortefen.client.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * Letters pass through and each Chinese character adds one letter, so the result can be shorter
 * than the input. For example, "北京2号" gives "bj", because the digit is dropped.
 */
public class PinyinUtils {

    /**
     * The lower-case initials of a text: letters as they are, each Chinese character by the first
     * letter of its pinyin; other characters are left out. For example "北京" and "BJ" give "bj".
     */
    public static String toLowerLetter(String text) {
        // Null gives an empty string rather than null.
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                builder.append(c);
            } else {
                // pinyin4j gives no reading for characters that are not Chinese, such as digits
                // and punctuation, so they add nothing.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
                if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
                    // For a character with several readings, only the first reading counts.
                    builder.append(pinyins[0].charAt(0));
                }
            }
        }
        // Locale.ROOT keeps the result the same whatever the device's language is.
        return builder.toString().toLowerCase(Locale.ROOT);
    }
}
