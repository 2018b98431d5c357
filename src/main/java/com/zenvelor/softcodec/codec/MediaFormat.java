/*
 * Holds format values in one string-keyed HashMap, with key names for MIME type, sample rate,
 * channel count and picture size.
 */
package com.zenvelor.softcodec.codec;

import java.util.HashMap;

public class MediaFormat {
    public static final String KEY_MIME = "mime";
    public static final String KEY_SAMPLE_RATE = "sample-rate";
    public static final String KEY_CHANNEL_COUNT = "channel-count";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public HashMap<String, Object> map = new HashMap<>();

    public void setInteger(String key, int val) {
        map.put(key, val);
    }

    public int getInteger(String key) {
        // A missing key throws NullPointerException on unboxing, and a stored String throws
        // ClassCastException. getString, by contrast, also returns integers through toString.
        return (int)map.get(key);
    }

    public void setString(String key, String val) {
        map.put(key, val);
    }

    public String getString(String key) {
        return map.get(key).toString();
    }
}
