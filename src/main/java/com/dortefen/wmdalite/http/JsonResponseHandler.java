/*
 * Adapts the network layer's success listener to a ResponseCallback. The raw response is cast to a
 * JSONObject and passed to the caller's callback, and any exception that callback throws is
 * logged.
 */
package com.dortefen.wmdalite.http;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.net.Response2;

import org.json.JSONObject;

class JsonResponseHandler implements Response2.Listener {

    final HttpClientManager manager;
    final HttpClientManager.ResponseCallback callback;

    JsonResponseHandler(HttpClientManager manager, HttpClientManager.ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to yield a JSONObject; any other type throws here, before
        // deliverResponse's catch applies.
        deliverResponse((JSONObject) response);
    }

    public void deliverResponse(final JSONObject response) {
        try {
            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (Exception e) {
            Core.logError("HttpClientManager", "_postAsynWithHeader onResponse exception: " + e.toString());
        }
    }
}
