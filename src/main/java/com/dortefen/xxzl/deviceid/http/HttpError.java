/*
 * Holds an error code and description; of leaves the description as "" when given null. The codes
 * used elsewhere are -1 for no network, -2 for I/O or HTTP status, -4 for bad JSON, and MIN_VALUE
 * for unknown errors.
 */
package com.dortefen.xxzl.deviceid.http;

public class HttpError {
    public int code = 0;
    public String description = "";

    public static HttpError of(int code, String description) {
        HttpError error = new HttpError();
        error.code = code;
        if (null != description) {
            error.description = description;
        }
        return error;
    }

    @Override
    public String toString() {
        return "HttpError:<code:" + this.code + ", description "
                + this.description + ">";
    }
}
