package com.dortefen.client.framework.utils;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands an object from one screen to the next without serializing it: put gives a key (sent in
 * the intent), get or pop give the object back while it is still held elsewhere.
 */
public class WeakCache {

    /**
     * Only weak references are held, so an entry yields its object only while something else holds
     * it. The key stays in the map until pop removes it.
     */
    private static final Map<String, WeakReference<Object>> CACHE = new ConcurrentHashMap<>();

    public static String put(Object object) {
        // A key comes back even for a null object, so the caller can always put it in the intent.
        // get and pop then give null for it.
        String key = UUID.randomUUID().toString();
        if (object != null) {
            CACHE.put(key, new WeakReference<>(object));
        }
        return key;
    }

    public static Object get(String key) {
        if (key == null) {
            return null;
        }
        WeakReference<Object> ref = CACHE.get(key);
        // Null both for an unknown key and for an object already collected.
        return ref == null ? null : ref.get();
    }

    public static Object pop(String key) {
        if (key == null) {
            return null;
        }
        // The entry goes even when its object has already been collected.
        WeakReference<Object> ref = CACHE.remove(key);
        return ref == null ? null : ref.get();
    }

    /**
     * The object whose key the intent carries under name.
     */
    public static Object pop(Intent intent, String name) {
        return intent == null ? null : pop(intent.getStringExtra(name));
    }
}
