/*
 * Parses a user's online status and list of client types from a JSON object into a read-only
 * value.
 */
package com.common.gmacs.parse.contact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserOnlineInfo {
    private boolean online;
    private List<String> clientTypeList;

    /**
     * Returns null for a null argument, and "is_online" must equal 1 to count as online. When
     * "client_type" is absent or not an array, clientTypeList stays null rather than empty, so
     * callers of getClientTypeList must handle null.
     */
    public static UserOnlineInfo parseFromJson(JSONObject json) {
        UserOnlineInfo userOnlineInfo = null;
        if (json != null) {
            userOnlineInfo = new UserOnlineInfo();
            userOnlineInfo.online = json.optInt("is_online") == 1;

            JSONArray array = json.optJSONArray("client_type");
            if (array != null) {
                userOnlineInfo.clientTypeList = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    // optString turns each element into text, so non-string entries are stored in
                    // string form.
                    userOnlineInfo.clientTypeList.add(array.optString(i));
                }
            }
        }

        return userOnlineInfo;
    }

    public boolean isOnline() {
        return online;
    }

    public List<String> getClientTypeList() {
        return clientTypeList;
    }

    @Override
    public String toString() {
        return "UserOnlineInfo{" +
                "isOnline=" + online +
                ", clientTypeList=" + clientTypeList +
                '}';
    }
}
