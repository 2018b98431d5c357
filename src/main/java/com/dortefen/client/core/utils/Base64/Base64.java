/*
 * Wraps android.util.Base64 with the NO_WRAP flag, so encoded output has no line breaks. Adds
 * String overloads that return null for null or empty input, and builds String results by reading
 * the encoded bytes as UTF-8.
 */
package com.dortefen.client.core.utils.Base64;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class Base64 {
    public static byte[] encodeBase64(byte[] binaryData){
        return android.util.Base64.encode(binaryData,android.util.Base64.NO_WRAP);
    }

    public static byte[] encodeBase64(String strData){
        if (TextUtils.isEmpty(strData))
            return null;
        // getBytes() here uses the platform default charset, while encodeBase64String(String)
        // encodes as UTF-8 first; for "hi" the result is the bytes of "aGk=".
        return encodeBase64(strData.getBytes());
    }

    public static String encodeBase64String(final byte[] binaryData) {
        return newStringUtf8(encodeBase64(binaryData));
    }

    public static String encodeBase64String(String strData){
        if (TextUtils.isEmpty(strData))
            return null;
        String data;
        try {
            data = encodeBase64String(strData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to an empty string, not null, if UTF-8 is unsupported.
            data = "";
        }
        return data;
    }

    public static byte[] decodeBase64(String strBase64) {
        if (TextUtils.isEmpty(strBase64))
            return null;
        return decodeBase64(strBase64.getBytes());
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return android.util.Base64.decode(base64Data,android.util.Base64.NO_WRAP);
    }

    private static String newStringUtf8(byte[] bytes) {
        return newString(bytes, "UTF-8");
    }

    private static String newString(byte[] bytes, String charsetName) {
        String data;
        // Null bytes give a null string rather than an exception.
        if (bytes == null) {
            return null;
        }
        try {
            data = new String(bytes,charsetName);
        } catch (UnsupportedEncodingException e) {
            data = "";
            e.printStackTrace();
        }
        return data;
    }
}
