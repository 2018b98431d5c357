package com.dortefen.wos.util;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Form POSTs to the object-storage API; the outcome comes back as an HttpResult.
 */
public class HttpHelper {

    public static HttpResult post(Context context, String url, Map<String, String> params, Map<String, String> headers) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            // Both timeouts are 30 seconds.
            conn = (HttpURLConnection) WLogControlCenter.openConnection(context, url, 30000, 30000, headers);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Set after the caller's headers, so it replaces any Content-Type the caller gave.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            // The body is written and closed before the response code is asked for.
            out.close();
            int code = conn.getResponseCode();
            // From 400 on the reply body is in the error stream, and getInputStream would throw.
            if (code >= 400) {
                in = conn.getErrorStream();
                return new HttpResult(HttpResult.Status.FAILURE, FileChecksum.readErrorString(in), code);
            }
            in = conn.getInputStream();
            return new HttpResult(HttpResult.Status.SUCCESS, FileChecksum.readString(in), code);
        } catch (Exception e) {
            // Without an HTTP reply the code is 0. A failure with no message gives the body
            // "null".
            return new HttpResult(HttpResult.Status.FAILURE, String.valueOf(e.getMessage()));
        } finally {
            CloseUtils.close(in);
            if (conn != null) {
                // The connection is always released, on success and on failure.
                conn.disconnect();
            }
        }
    }

    /** A request's outcome: its status, the reply body (or the failure's reason) and HTTP code. */
    public static class HttpResult {

        public enum Status {
            SUCCESS, FAILURE
        }

        public final Status status;
        public final String body;
        public final int code;

        /**
         * Code 0 means no HTTP reply was received.
         */
        public HttpResult(Status status, String body) {
            this(status, body, 0);
        }

        public HttpResult(Status status, String body, int code) {
            this.status = status;
            this.body = body;
            this.code = code;
        }

        @Override
        public String toString() {
            return "status:" + status + ";code:" + code + ";body:" + body;
        }
    }
}
