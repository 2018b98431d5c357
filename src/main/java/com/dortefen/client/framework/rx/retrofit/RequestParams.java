package com.dortefen.client.framework.rx.retrofit;

import com.dortefen.client.framework.user.User;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a request; null values are left out.
 */
public class RequestParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> params = new HashMap<>();

    public RequestParams() {
    }

    /**
     * withUid: the request carries the signed-in user's id (uid).
     */
    public RequestParams(boolean withUid) {
        if (withUid) {
            // The uid is read once, when the object is built. A later change of user does not
            // reach it.
            put("uid", User.getInstance().getUid());
        }
    }

    /**
     * The given fields.
     */
    public RequestParams(Map<String, String> values) {
        put(values);
    }

    public RequestParams put(String key, Object value) {
        // A null key or value is skipped, so a field is never sent as "null". A repeated key
        // replaces the earlier value.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestParams put(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * The fields, for a form (String values) or an encrypted body (any values).
     */
    @SuppressWarnings("rawtypes")
    public Map params() {
        // This is the live map, not a copy: changes made through it show in this object.
        return params;
    }
}
