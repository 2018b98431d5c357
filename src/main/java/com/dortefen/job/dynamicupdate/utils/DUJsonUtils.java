package com.dortefen.job.dynamicupdate.utils;

import com.google.gson.Gson;

/**
 * An object as JSON.
 */
public final class DUJsonUtils {

    /**
     * Gson instances are thread-safe, so one is shared by every caller.
     */
    private static final Gson GSON = new Gson();

    private DUJsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
