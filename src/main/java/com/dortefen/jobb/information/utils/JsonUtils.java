/*
 * Converts between Java objects and JSON text with Gson, creating a new Gson instance on each
 * call. Most readers turn failures into null instead of throwing, so results need null checks.
 * getJsonObject and getJsonArray catch nothing, and the Type overload of getDataFromJson catches
 * only syntax errors. Generic lists are read through a parameterized type built at runtime, and
 * map parsing keeps each value as a raw JsonElement.
 */
package com.dortefen.jobb.information.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import com.dortefen.hrg.utils.ParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description JSON 工具类
 */
public class JsonUtils {

    /**
     * 通过java对象生成json串
     * @param object java对象
     * @return json串
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        String text = null;
        try {
            // Any exception from Gson is printed and swallowed, so null means either a null input
            // or a serialization failure.
            text = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 通过json字符串返回java对象
     * @param result json字符串
     * @param <T> T
     * @return 通过json字符串返回java对象
     */
    public static <T> T getDataFromJson(String result, Class<T> typeOfT) {
        T t = null;
        try {
            // Every exception is swallowed, so malformed JSON and a type mismatch both come back
            // as null.
            t = new Gson().fromJson(result, typeOfT);
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * 通过json字符串返回java对象
     * @param result json字符串
     * @param typeOfT Type
     * @return 通过json字符串返回java对象
     */
    @Deprecated
    public static Object getDataFromJson(String result, Type typeOfT) {
        Object t = null;
        try {
            // Other runtime exceptions from Gson reach the caller, unlike in the Class overload
            // above.
            t = new Gson().fromJson(result, typeOfT);
        } catch (JsonSyntaxException e) {
        }
        return t;
    }

    /**
     * 通过json字符串返回java对象
     * @param result json字符串
     * @param typeOfT Class type
     * @return java对象
     */
    public static <T> List<T> getListFromJson(String result, Class<T> typeOfT) {
        // For example, getListFromJson("[{...}]", Foo.class) asks for List<Foo>, so Gson builds
        // Foo elements instead of generic maps.
        return toObject(result, List.class, typeOfT);
    }

    public static <T> T toObject(String json, Class<T> clz, Type... types) {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(null, clz, types);
        return toObject(json, type);
    }

    private static <T> T toObject(String json, ParameterizedType type) {
        // Empty or null text, or a null type, returns null without calling Gson; a
        // JsonSyntaxException below also maps to null.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 通过java对象生成json串
     * 推荐使用{@link #toJson(Object)},名字更规范
     * @param object java对象
     * @return json字符串
     */
    @Deprecated
    public static <T> String makeDataToJson(T object) {
        return toJson(object);
    }

    /**
     * 获取JsonObject
     */
    public static JsonObject getJsonObject(String json) {
        JsonParser parser = new JsonParser();
        // Nothing is caught here: malformed text throws a parse exception, and valid JSON that is
        // not an object, such as an array, throws IllegalStateException from getAsJsonObject.
        return parser.parse(json).getAsJsonObject();
    }

    /**
     * 获取JsonArray
     */
    public static JsonArray getJsonArray(String json) {
        JsonParser parser = new JsonParser();
        return parser.parse(json).getAsJsonArray();
    }

    /**
     * 获取Map类型解析的Gson实例
     */
    public static Gson getMapGson() {
        // The deserializer is registered for exactly Map<String, Object>, which is the type
        // parseJsonToMap requests.
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new JsonDeserializer<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        Map<String, Object> map = new HashMap<String, Object>();
                        JsonObject jsonObject = json.getAsJsonObject();
                        Set<java.util.Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                        for (java.util.Map.Entry<String, JsonElement> entry : entrySet) {
                            // Values are stored as JsonElement and not converted, so
                            // {"a":1,"b":{}} yields a JsonPrimitive under a and a JsonObject under
                            // b, which callers must unwrap.
                            map.put(entry.getKey(), entry.getValue());
                        }
                        return map;
                    }
                }).create();
    }

    /**
     * json2Map
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        Map<String, Object> map = null;
        Gson gson = getMapGson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        try {
            // Any failure, such as a top level that is not an object, is swallowed and leaves map
            // null.
            map = gson.fromJson(json, type);
        } catch (Exception localException) {
        }
        return map;
    }


}
