package com.dortefen.jobb.information.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.wand.spi.android.ServiceProvider;

/**
 * The app's shared preferences of one name (the default file when no name is given), e.g. the
 * company videos that wait for their upload ("company.video").
 */
public class SPUtils {
    private final SharedPreferences mPreferences;

    private SPUtils(String name) {
        mPreferences = ServiceProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // The same file name that PreferenceManager.getDefaultSharedPreferences uses.
        return getInstance(ServiceProvider.getApplication().getPackageName() + "_preferences");
    }

    public static SPUtils getInstance(String name) {
        // A new wrapper each call; Android returns the same SharedPreferences object for one name,
        // so wrappers of a name share data.
        return new SPUtils(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void put(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
