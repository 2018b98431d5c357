package com.dortefen.client.core.utils;

import com.dortefen.client.core.logger.core.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json through Gson; text that does not parse gives null.
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";
    /**
     * Gson instances are thread-safe, so one pair serves every call.
     */
    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    public static <T> T getDataFromJson(String json, Class<T> clazz) {
        try {
            // A null or empty text gives null without an exception.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * For generic types, such as a TypeToken's.
     */
    public static <T> T getDataFromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Never null: empty when the text is not an array. An element that does not fit the class
     * throws out of this method.
     */
    public static <T> List<T> getListFromJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JsonArray array = getJsonArray(json);
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    public static String toJson(Object object) {
        // Null fields are left out.
        return GSON.toJson(object);
    }

    /**
     * Json of the object with its null fields too.
     */
    public static String makeDataToJson(Object object) {
        return GSON_WITH_NULLS.toJson(object);
    }

    public static JsonObject getJsonObject(String json) {
        try {
            // Text that parses but is not an object, such as an array, also gives null.
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return null;
        }
    }

    public static JsonArray getJsonArray(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return null;
        }
    }
}
