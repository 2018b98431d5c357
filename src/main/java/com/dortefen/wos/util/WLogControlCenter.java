package com.dortefen.wos.util;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Connections to the object-storage API: its test server's address, and connections carrying the
 * request's headers.
 */
public final class WLogControlCenter {

    /** The test environment's API host (WUploadManager.init with onlineServer false). */
    public static volatile String serverUrl = "https://wos-test.example/";

    private WLogControlCenter() {
    }

    /**
     * Opens a connection with the given timeouts and headers; a "ChunkedStreamingMode" entry sets
     * the chunk length of the streamed body instead of being sent.
     */
    public static URLConnection openConnection(Context context, String url, int connectTimeout, int readTimeout,
            Map<String, String> headers) throws java.io.IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setUseCaches(false);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if ("ChunkedStreamingMode".equals(header.getKey())) {
                    // Chunked streaming must be set before the connection is made, which is why it
                    // is applied here. A value that is not a number throws NumberFormatException
                    // out of this call.
                    conn.setChunkedStreamingMode(Integer.parseInt(header.getValue()));
                } else {
                    // A later setRequestProperty with the same name replaces the value set here.
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        return conn;
    }

    /** An upload request's outcome. */
    public static class DispatchUnCallbackMessageTask extends HttpHelper.HttpResult {

        /**
         * Code 0 means no HTTP reply was received.
         */
        public DispatchUnCallbackMessageTask(Status status, String body) {
            super(status, body);
        }

        public DispatchUnCallbackMessageTask(Status status, String body, int code) {
            super(status, body, code);
        }
    }
}
