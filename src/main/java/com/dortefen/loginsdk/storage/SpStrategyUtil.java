package com.dortefen.loginsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.loginsdk.login.LoginSettings;

/** One-time migration flags, written at once (commit) so that a crash right after keeps them. */
public final class SpStrategyUtil {
    private static final String FILE = "loginsdk_strategy";

    private SpStrategyUtil() {
    }

    private static SharedPreferences prefs() {
        return LoginSettings.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A file of its own, so the clears of the login data never touch these flags.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the flag is on disk.
     */
    public static void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
