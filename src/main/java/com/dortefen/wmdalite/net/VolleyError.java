package com.dortefen.wmdalite.net;

/**
 * Why a request of the queue failed.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    /**
     * Wraps a failure; the message is then taken from the cause.
     */
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
