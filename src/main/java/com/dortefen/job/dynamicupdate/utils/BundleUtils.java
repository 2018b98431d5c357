package com.dortefen.job.dynamicupdate.utils;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extras a page script hands over (a JSON object) as a Bundle: strings, numbers and
 * booleans keep their type, anything else goes as its JSON text.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** Null for empty or malformed data. */
    public static Bundle parse(String data) {
        if (DUStringUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            Bundle bundle = new Bundle();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // JSONObject holds whole numbers as Integer, or as Long beyond int range, and
                // fractions as Double. So 5 goes in as an int, 5000000000 as a long and 1.5 as a
                // double.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value != JSONObject.NULL) {
                    bundle.putString(key, value.toString());
                }
            }
            return bundle;
        } catch (JSONException e) {
            Logger.e("BundleUtils", "bad bundle data: " + data);
            return null;
        }
    }
}
