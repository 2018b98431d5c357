package com.dortefen.client.framework.utils;

/**
 * Checks of a new password: a run of consecutive characters, one repeated character, Chinese.
 */
public class RegisterCheckUtils {

    /**
     * Whether each character follows the one before it, up or down (e.g. "123456", "fedcba").
     */
    public static boolean isSeries(String text) {
        // Fewer than two characters is neither a series nor a repeat, and the same holds in
        // isSameChar.
        if (text == null || text.length() < 2) {
            return false;
        }
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < text.length(); i++) {
            // Compares UTF-16 code units, so any code-point run counts: "89:" is a series because
            // ':' follows '9'. Both directions are tracked in one pass; "1232" is neither.
            int diff = text.charAt(i) - text.charAt(i - 1);
            up &= diff == 1;
            down &= diff == -1;
        }
        return up || down;
    }

    /**
     * Whether every character is the same (e.g. "aaaaaa").
     */
    public static boolean isSameChar(String text) {
        if (text == null || text.length() < 2) {
            return false;
        }
        for (int i = 1; i < text.length(); i++) {
            if (text.charAt(i) != text.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isContainChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Checked per UTF-16 char. Only the basic CJK block and Extension A count; CJK
            // punctuation and supplementary-plane ideographs (surrogate pairs) do not.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                return true;
            }
        }
        return false;
    }
}
