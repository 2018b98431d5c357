package com.dortefen.xxzl.common.utils;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.common.net.crypto.CipherFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A package index file as JSON, and JSON to Bundle: each key becomes a string extra (a nested object or array as its JSON text).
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
            // Missing and JSON-null values are skipped, so the key is absent rather than the text
            // "null".
            if (value != null && value != JSONObject.NULL) {
                // Numbers and booleans become their text too, e.g. 1 becomes "1".
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    /**
     * Reads an H5 package's index (a file, or an asset under "file:///android_asset/"), decodes
     * it as the server's responses are decoded (the first byte picks the cipher) and parses it;
     * null when it cannot be read.
     */
    public static JSONObject getEncreptJsonObject(Context context, String path) {
        String assetPrefix = "file:///android_asset/";
        try (InputStream in = path.startsWith(assetPrefix)
                ? context.getAssets().open(path.substring(assetPrefix.length()))
                : new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            // Empty input has no first byte to pick a cipher with.
            if (data.length == 0) {
                return null;
            }
            // The whole array, mode byte included, goes to transform.
            return new JSONObject(new String(CipherFactory.createWithMode(data[0]).transform(data), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
