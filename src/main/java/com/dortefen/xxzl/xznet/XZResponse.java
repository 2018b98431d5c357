package com.dortefen.xxzl.xznet;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response: status, headers and body.
 */
public final class XZResponse {

    private final XZRequest request;
    private final int code;
    private final String message;
    private final Map<String, List<String>> headers;
    private final XZResponseBody body;

    XZResponse(XZRequest request, int code, String message, Map<String, List<String>> headers, XZResponseBody body) {
        this.request = request;
        this.code = code;
        // message() is never null; a missing status message is kept as "".
        this.message = message == null ? "" : message;
        this.headers = headers;
        this.body = body;
    }

    public XZRequest request() {
        return request;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        // Only 2xx counts, so a redirect that was not followed is not successful.
        return code >= 200 && code < 300;
    }

    /**
     * The first value of the header (names compared without case), or null.
     */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            // HttpURLConnection's header map holds the status line under a null key, so null keys
            // are skipped.
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public XZResponseBody body() {
        return body;
    }
}
