package com.dortefen.zpb.settle.in.util;

import com.google.gson.Gson;

/**
 * JSON text of objects, e.g. the extras of a trace.
 */
public class GsonUtils {

    /**
     * One Gson for all calls; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
