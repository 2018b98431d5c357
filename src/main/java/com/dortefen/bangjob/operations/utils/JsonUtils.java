package com.dortefen.bangjob.operations.utils;

import com.google.gson.Gson;

/**
 * Cached slot content to and from JSON.
 */
public final class JsonUtils {

    /**
     * One Gson instance is shared by every call. Gson's toJson and fromJson may be called from
     * several threads at once.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String makeDataToJson(Object data) {
        return GSON.toJson(data);
    }

    /**
     * A null json gives null. JSON that does not parse throws Gson's JsonSyntaxException.
     */
    public static <T> T getDataFromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
