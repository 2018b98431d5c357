/*
 * Static helpers for the packed JSON. Two of them pull the "body" object out of a JSON string,
 * each in a different output form, and one makes a new session id.
 */
package com.dortefen.xxzl.common.utils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkReinforceUtil {

    /**
     * Business id that NetworkReinforce passes to every pack and unpack call.
     */
    public static final String BIZID = "79c4a7534f414026a8ae641fee5da4b7";

    /**
     * 把下面数据格式
     * {
     * "body": body内容
     * }
     * 转换成{"encryption":"xxx"} ,xxx为body的Json
     */
    public static JSONObject jPackDataToNetData(String json) {
        // Returns {"encryption": body}. If "body" is missing, optJSONObject gives null, and put
        // with null leaves the key out, so the result is {}. If json does not parse, the empty
        // object is returned.
        JSONObject encryption = null;
        try {
            encryption = new JSONObject();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject body = jsonObject.optJSONObject("body");
            encryption.put("encryption", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return encryption;
    }

    /**
     * Returns the body object's JSON text, or "" when there is no body object or json does not
     * parse.
     */
    public static String oPackDataToNetData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject body = jsonObject.optJSONObject("body");
            if (body == null) {
                return "";
            }
            return body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBizSessionId() {
        // Removing the hyphens from a random UUID leaves 32 hex characters, for example
        // 123e4567-e89b-… becomes 123e4567e89b….
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }
}
