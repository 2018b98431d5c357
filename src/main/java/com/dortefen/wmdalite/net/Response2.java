package com.dortefen.wmdalite.net;

/**
 * The two ends of a queued request: its parsed response, or its error.
 */
public final class Response2 {

    /**
     * Holds only the two listener types and is never instantiated.
     */
    private Response2() {
    }

    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
