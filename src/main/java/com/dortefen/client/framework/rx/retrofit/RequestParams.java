package com.dortefen.client.framework.rx.retrofit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of a request, each value kept as its text; null values are left out.
 */
public class RequestParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, String> params = new HashMap<>();

    public RequestParams put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> params() {
        return params;
    }
}
