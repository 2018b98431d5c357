/*
 * Error value with a numeric code and a description. create keeps the default empty description
 * when desc is null, and toString shows both fields.
 */
package com.dortefen.xxzl.common.net.http;

/**
 * wrapper for http error.
 */
public class HttpError {

    public int code = 0;
    public String description = "";

    public static HttpError create(int code, String desc) {
        HttpError error = new HttpError();
        error.code = code;
        if (desc != null)
            error.description = desc;
        return error;
    }

    @Override
    public String toString() {
        return "HttpError:<code:" + code + ", description " + description + ">";
    }
}
