package com.dortefen.bangjob.operations.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The operations module's own preferences: the cached slot contents.
 */
public final class SharedPreferencesUtil {

    private static final String NAME = "operations";

    private static SharedPreferencesUtil instance;

    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        // Holding the application context keeps the singleton from holding on to a screen.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads cannot create two instances. The first caller's context decides
     * which preferences are used.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // afterwards already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // null when the key has never been stored.
        return sp.getString(key, null);
    }

    public boolean isContainKey(String key) {
        return sp.contains(key);
    }

    public void clearItem(String key) {
        sp.edit().remove(key).apply();
    }
}
