/*
 * Turns response bytes into text and, when the text looks like JSON, into a parsed JSON value.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONTokener;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

public class ResponseDecoder {

    public static String decodeString(byte[] data, String charset) {
        String str = null;
        try {
            // Null data or an unsupported charset both yield null; the encoding exception is
            // swallowed.
            if (data != null) {
                str = new String(data, charset);
            }
        } catch (UnsupportedEncodingException e) {

        }
        return str;
    }

    public static Object parseJson(byte[] data, String charset) throws JSONException {
        if (data == null) {
            return null;
        }

        Object json = null;
        String result = decodeString(data, charset);
        if (result != null) {
            Logger2.logTagged("result", result);
            result = result.trim();
            // Only trimmed text beginning with { or [ is parsed. For example, " {\"a\":1} " yields
            // a JSONObject, while "ok" comes back as the String "ok"; callers must therefore check
            // the returned type.
            if (result.startsWith("{") || result.startsWith("[")) {
                json = new JSONTokener(result).nextValue();
            }
        }
        return json != null ? json : result;
    }
}
