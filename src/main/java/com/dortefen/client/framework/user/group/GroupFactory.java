/*
 * Creates the two group kinds with fixed ids and names, Wuba as 1 and Ganji as 2. It also rebuilds
 * a saved group from JSON by reading its id and its zpinfo object and handing the latter to that
 * group's restore method.
 */
package com.dortefen.client.framework.user.group;

import com.dortefen.client.framework.user.Group;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupFactory {
    public static WubaGroup buildWubaGroup() {
        return new WubaGroup(1, "Wuba");
    }

    public static GanjiGroup buildGanjiGroup() {
        return new GanjiGroup(2, "Ganji");
    }

    public static Group buildGroupFromJson(JSONObject json) {
        Group result = null;

        // A null json returns null at once.
        if (json == null) return null;

        try {
            // Both keys are read before any group is made, so a missing id or zpinfo lands in the
            // catch with result still null. An id other than 1 or 2, such as 3, also gives null.
            final int groupId = json.getInt("id");
            final JSONObject zpInfoJson = json.getJSONObject("zpinfo");

            if (1 == groupId) {
                result = buildWubaGroup();
            } else if (2 == groupId) {
                result = buildGanjiGroup();
            } else {
                return null;
            }

            result.rescoverZpInfoFromJson(zpInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
