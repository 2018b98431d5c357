package com.dortefen.hrg.utils.json;

import com.dortefen.hrg.utils.log.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Json through Gson, reading strings with StringAdapter; text that does not parse gives null.
 */
public class JsonUtils {
    /**
     * Every String Gson reads goes through StringAdapter, including strings inside lists, maps and
     * nested objects.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(String.class, new StringAdapter()).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    /**
     * Any exception is logged and turned into null, so callers must check for null.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.e("JsonUtils", e.getMessage());
            return null;
        }
    }
}
