package com.zenvelor.core.util;

import com.zenvelor.core.struct.PercentageStruct;

import org.json.JSONObject;

/**
 * Reads the edit JSON: typed values with defaults, and lengths given as "1500" or "50%".
 */
public class JsonUtil {

    /**
     * False for a null json or key, a missing key, and a key mapped to JSON null alike.
     */
    public static boolean hasParameter(JSONObject json, String key) {
        return json != null && key != null && json.has(key) && !json.isNull(key);
    }

    /**
     * The value under key, converted to the type of the default; the default when the key is
     * absent or the value does not convert.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParameterFromJson(JSONObject json, String key, T defaultValue) {
        if (!hasParameter(json, key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        // With a null default there is no type to convert to, so the raw value comes back under an
        // unchecked cast. A mismatch only fails at the caller's use.
        if (defaultValue == null) {
            return (T) value;
        }
        try {
            if (defaultValue instanceof String) {
                return (T) String.valueOf(value);
            }
            if (defaultValue instanceof Number) {
                // Numeric strings such as " 12 " are accepted. Every number passes through Double,
                // so "12.7" read as Integer gives 12.
                Number number = value instanceof Number ? (Number) value
                        : Double.valueOf(String.valueOf(value).trim());
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(number.intValue());
                } else if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(number.longValue());
                } else if (defaultValue instanceof Float) {
                    return (T) Float.valueOf(number.floatValue());
                } else if (defaultValue instanceof Double) {
                    return (T) Double.valueOf(number.doubleValue());
                }
            }
            if (defaultValue instanceof Boolean) {
                // For a non-Boolean value, only the text "true" in any case gives true. Anything
                // else gives false rather than the default.
                return (T) (value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value)));
            }
            // Other types are returned only when the value already has the default's exact class
            // or a subclass of it.
            if (defaultValue.getClass().isInstance(value)) {
                return (T) value;
            }
        } catch (NumberFormatException e) {
            // A non-numeric value for a numeric default falls through to the default.
            LogUtils.e("JsonUtil", key + " is not a number: " + value);
        }
        return defaultValue;
    }

    /**
     * "50%" gives 50 as a percentage, "1500" gives 1500; an empty or bad string gives 0.
     */
    public static PercentageStruct parsePercentage(String text) {
        PercentageStruct struct = new PercentageStruct();
        if (text == null) {
            return struct;
        }
        // Spaces around the number and before the sign are allowed: " 50 % " gives 50 as a
        // percentage.
        String value = text.trim();
        if (value.endsWith("%")) {
            struct.isPercentage = true;
            value = value.substring(0, value.length() - 1).trim();
        }
        try {
            // A lone "%" gives a percentage of 0.
            struct.value = value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            LogUtils.e("JsonUtil", "parsePercentage: " + text);
            struct.value = 0;
        }
        return struct;
    }
}
