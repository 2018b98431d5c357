package com.dortefen.wos.api;

import android.util.Base64;

/**
 * Turns bytes into text that is safe in a task id and a URL.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        // One line, '-' and '_' in place of '+' and '/', and no '=' padding. For example 16 bytes
        // give 22 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }
}
