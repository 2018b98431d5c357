package com.dortefen.client.framework.utils;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of texts kept as a JSON array in the preferences.
 */
public class StringListValueCheckUtils {

    /**
     * The list stored under key in the preferences file spName (the common file when empty);
     * empty when there is none.
     */
    public static List<String> getRecordStringList(String spName, String key) {
        // An absent key reads as "", which is then handled like a missing list.
        String json = (TextUtils.isEmpty(spName) ? SpManager.getSP() : SpManager.getSP(spName)).getString(key, "");
        List<String> list = TextUtils.isEmpty(json) ? null : JsonUtils.getListFromJson(json, String.class);
        // A null from the parser also becomes a new empty list, so callers never get null and can
        // add to the result.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A copy of list without the elements of toRemove.
     */
    public static List<String> removeFromListByList(List<String> list, List<String> toRemove) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                // A null toRemove keeps everything. Matching uses equals, so every copy of a
                // removed text goes: [a, b, a] less [a] gives [b].
                if (toRemove == null || !toRemove.contains(s)) {
                    result.add(s);
                }
            }
        }
        return result;
    }
}
