package com.telnetor.sdk.net;

/**
 * One request parameter: a key and its value (a String, or a File for a multipart body).
 */
public class Param {
    public final String key;
    /**
     * Request2's query and RequestDispatcher's form take only String values; anything else is left
     * out.
     */
    public final Object value;

    public Param(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
