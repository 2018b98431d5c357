package com.dortefen.deviceid.utils;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.UnsupportedEncodingException;

public class JsonUtils2 {

    /**
     * @return the JSON value the bytes hold (object, array, string, number...)
     */
    public static Object parseJson(byte[] body, String charset) throws JSONException, UnsupportedEncodingException {
        // Only the first value is read; whatever text follows it is left unparsed.
        return new JSONTokener(new String(body, charset)).nextValue();
    }
}
