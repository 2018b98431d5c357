package com.dortefen.wmda.network;

import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.util.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * Calls to the WMDA collection server, authorised with the app key; the outcome comes back in an
 * HttpResponse (code 0 with the body on HTTP 200, code 1 otherwise) instead of an exception.
 */
public final class HttpClient {

    private HttpClient() {
    }

    /** POSTs the body, gzip-compressed when asked. */
    public static HttpResponse request(String url, byte[] body, boolean gzip) {
        return call(url, "POST", body, gzip);
    }

    public static HttpResponse doGet(String url, boolean gzip) {
        return call(url, "GET", null, gzip);
    }

    /**
     * Every failure, exceptions included, gives code 1 instead of a throw; the connection is
     * always disconnected.
     */
    private static HttpResponse call(String url, String method, byte[] body, boolean gzip) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            String appKey = ConfigManager.getInstance().getAppKey();
            // The Authorization header is always sent; it is empty when there is no app key.
            conn.setRequestProperty("Authorization", appKey == null ? "" : appKey);
            if (body != null) {
                byte[] bytes = body;
                if (gzip) {
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream out = new GZIPOutputStream(zipped);
                    out.write(body);
                    // Closing the gzip stream writes its trailer; reading the bytes before that
                    // would send a truncated body.
                    out.close();
                    bytes = zipped.toByteArray();
                }
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = conn.getResponseCode();
            // Only status 200 counts as success; other 2xx replies such as 204 come back as
            // failures.
            if (status != 200) {
                response.code = 1;
                response.message = "HTTP " + status;
                return response;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                data.write(buffer, 0, len);
            }
            in.close();
            response.data = data.toByteArray();
            response.code = 0;
        } catch (Exception e) {
            LogUtil2.error("HttpClient", url + " : " + e);
            response.code = 1;
            response.message = e.toString();
            response.data = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /** code 0: success with data; 1: failure with a message. */
    public static final class HttpResponse {
        /**
         * Starts as a failure; only a complete HTTP 200 read sets 0.
         */
        public int code = 1;
        public String message = "";
        public byte[] data;
    }
}
