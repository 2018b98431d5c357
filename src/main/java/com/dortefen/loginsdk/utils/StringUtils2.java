package com.dortefen.loginsdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** String helpers of the login SDK. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty too, unlike TextUtils.isEmpty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * The text for a result code of a face check or third-party authorisation: 0 done, 1 cancelled,
     * 3 not supported, others failed.
     */
    public static String codeToMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case 1:
                return "用户取消";
            case 3:
                return "不支持";
            default:
                return "失败";
        }
    }

    /** A phone number split for reading, e.g. ("13800138000", " ", 3, 7) gives "138 0013 8000". */
    public static String formatWithSeparator(String text, String separator, int first, int second) {
        // Null, empty, or text no longer than first comes back unchanged. first must not exceed
        // second, or the append below throws.
        if (TextUtils.isEmpty(text) || text.length() <= first) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, first)).append(separator);
        // e.g. ("1380013", " ", 3, 7) gives "138 0013", with no trailing separator.
        if (text.length() <= second) {
            return sb.append(text.substring(first)).toString();
        }
        return sb.append(text, first, second).append(separator).append(text.substring(second)).toString();
    }

    /** The stored form of an account name or phone number (Base64 of its UTF-8 bytes). */
    public static String encodeAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        // NO_WRAP keeps the result on one line, e.g. "abc" is stored as "YWJj".
        return Base64.encodeToString(account.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The account from its stored form; a value that is not in that form is returned as it is. */
    public static String decodeAccount(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return stored;
        }
        // Only input that Base64 rejects is returned unchanged. Any string that is valid Base64 is
        // decoded.
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }
}
