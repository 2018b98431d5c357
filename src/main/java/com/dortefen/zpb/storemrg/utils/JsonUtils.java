package com.dortefen.zpb.storemrg.utils;

import com.google.gson.Gson;

public class JsonUtils extends com.dortefen.client.core.utils.JsonUtils {
    /**
     * One shared instance is enough, since Gson can be used from several threads at once.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
