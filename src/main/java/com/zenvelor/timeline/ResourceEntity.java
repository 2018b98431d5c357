package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A resource of the edit JSON ("resource" section): its id, type and path, and the JSON it came
 * from.
 */
public class ResourceEntity {
    public final String id;
    public final String type;
    public final String path;
    protected final JSONObject inputJson;

    /**
     * A missing id, type or path takes the empty-string default given here.
     */
    public ResourceEntity(JSONObject json) {
        this.inputJson = json;
        this.id = JsonUtil.getParameterFromJson(json, "id", "");
        this.type = JsonUtil.getParameterFromJson(json, "type", "");
        this.path = JsonUtil.getParameterFromJson(json, "path", "");
    }

    /**
     * A deep copy made by serializing and parsing again, so callers can change it without touching
     * inputJson. Null when there is no input JSON or it cannot be parsed again.
     */
    public JSONObject getJsonClone() {
        try {
            return inputJson == null ? null : new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
