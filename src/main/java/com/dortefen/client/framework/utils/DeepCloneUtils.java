/*
 * Copies a string list by serializing it to JSON and parsing it back into a new list.
 */
package com.dortefen.client.framework.utils;

import com.dortefen.client.core.utils.JsonUtils;

import java.util.List;

public class DeepCloneUtils {
    public static List<String> cloneArrayList(List<String> list) {
        String json = JsonUtils.toJson(list);

        return JsonUtils.getListFromJson(json, String.class);
    }
}
