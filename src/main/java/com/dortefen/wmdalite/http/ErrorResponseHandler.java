/*
 * Adapts the network layer's error listener to a ResponseCallback. Each request failure goes to
 * the callback given at construction, and any exception that callback throws is logged rather than
 * passed on.
 */
package com.dortefen.wmdalite.http;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.net.Response2;
import com.dortefen.wmdalite.net.VolleyError;

class ErrorResponseHandler implements Response2.ErrorListener {
    final HttpClientManager manager;
    final HttpClientManager.ResponseCallback callback;

    ErrorResponseHandler(HttpClientManager manager, HttpClientManager.ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A null callback makes the error a silent no-op.
            if (callback != null) {
                callback.onErrorResponse(error);
            }
        } catch (Exception e) {
            Core.logError("HttpClientManager", "_postAsynWithHeader onErrorResponse exception: " + e.toString());
        }
    }
}
