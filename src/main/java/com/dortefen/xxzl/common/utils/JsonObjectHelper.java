package com.dortefen.xxzl.common.utils;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * JSON to Bundle: each key becomes a string extra (a nested object or array as its JSON text).
 */
public final class JsonObjectHelper {

    private JsonObjectHelper() {
    }

    public static Bundle json2bundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value != null && value != JSONObject.NULL) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
