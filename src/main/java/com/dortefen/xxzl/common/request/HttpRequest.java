package com.dortefen.xxzl.common.request;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * A request that an HttpConnection sends. Its callers build it as (url, method, body, headers):
 * the method stands in the second place (getFileName) and the headers in the fourth
 * (getParams).
 */
public abstract class HttpRequest {

    public abstract String getUrl();

    /**
     * Holds the HTTP method, e.g. "POST"; read it through getMethod.
     */
    public abstract String getFileName();

    /**
     * Holds the request headers; read them through getHeaders.
     */
    public abstract JSONObject getParams();

    public abstract String getContentType();

    /**
     * Writes the body; writeBody calls it.
     */
    public abstract void writeTo(HttpURLConnection con) throws IOException;

    public String getMethod() {
        return getFileName();
    }

    public JSONObject getHeaders() {
        return getParams();
    }

    public void writeBody(HttpURLConnection con) throws IOException {
        writeTo(con);
    }
}
