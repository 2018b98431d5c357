package com.dortefen.certify.helper;

import org.json.JSONObject;

/**
 * An answer of the auth center kept as its JSON object: status, msg, and the other keys read by
 * the subclasses.
 */
public abstract class AuthResponse {

    private final JSONObject json;

    public AuthResponse(JSONObject json) {
        // A null json becomes an empty object, so every getter still works and gives "" or 0.
        this.json = json != null ? json : new JSONObject();
    }

    public String optString(String key) {
        return json.optString(key);
    }

    public int getStatus() {
        // A missing or non-numeric status reads as 0.
        return json.optInt("status");
    }

    public String getMsg() {
        return json.optString("msg");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
