package com.dortefen.xxzl.deviceid.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * One section of the device-id cloud config: whether its job runs ("enable", 1 or 0) and the
 * report fields it blocks ("block": names whose value is sent as "-4").
 */
public class CommonsConfig {

    private final boolean enabled;
    private final Set<String> blocked = new HashSet<>();

    public CommonsConfig(JSONObject section) {
        JSONObject jo = section == null ? new JSONObject() : section;
        // A missing "enable" means enabled; any value but 1, e.g. 0 or 2, disables.
        enabled = jo.optInt("enable", 1) == 1;
        JSONArray block = jo.optJSONArray("block");
        // Without "block", nothing is blocked.
        for (int i = 0; block != null && i < block.length(); i++) {
            blocked.add(block.optString(i));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean containsField(String field) {
        return blocked.contains(field);
    }
}
