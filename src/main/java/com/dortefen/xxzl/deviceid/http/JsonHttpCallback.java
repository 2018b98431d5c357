/*
 * Adapts HttpCallback to JSON results. onResult casts the result to JSONObject and passes null
 * when the result is absent or not a JSONObject, then forwards the connection and error unchanged
 * to onJsonResult.
 */
package com.dortefen.xxzl.deviceid.http;

import org.json.JSONObject;

public abstract class JsonHttpCallback implements HttpCallback {
    public abstract void onJsonResult(HttpConnection connection,
                                      HttpError error, JSONObject json);

    @Override
    public void onResult(HttpConnection connection, HttpError error,
                         Object result) {
        JSONObject json = null;
        if (result != null) {
            try {
                json = (JSONObject) result;
            } catch (Throwable t) {
                // ignore
            }
        }
        onJsonResult(connection, error, json);
    }
}
