package com.dortefen.wmdalite.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.wmdalite.net.Response2;
import com.dortefen.wmdalite.net.VolleyError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A JSON request: sends the params as a JSON body and hands the JSON reply, or the error, to its
 * listeners on the main thread.
 */
class JsonRequest implements Runnable {

    /**
     * Both listeners always run on the main thread, whichever thread runs this request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int method;
    private final String url;
    private final JSONObject params;
    private final Response2.Listener listener;
    private final Response2.ErrorListener errorListener;
    private final String header;
    private final String hostname;

    /**
     * @param method   1 for POST, otherwise GET
     * @param header   an extra request header, "Name: value"
     * @param hostname the Host the request names, when it differs from the URL's
     */
    JsonRequest(HttpClientManager manager, int method, String url, JSONObject params,
            Response2.Listener listener, Response2.ErrorListener errorListener, String header, String hostname) {
        // manager is not kept by this request.
        this.method = method;
        this.url = url;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
        this.header = header;
        this.hostname = hostname;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Split at the first colon, so "X-A: b:c" gives name "X-A" and value "b:c"; a header
            // without a colon is left out.
            if (!TextUtils.isEmpty(header) && header.contains(":")) {
                int colon = header.indexOf(':');
                conn.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            if (!TextUtils.isEmpty(hostname)) {
                conn.setRequestProperty("Host", hostname);
            }
            // Any method other than 1 stays a GET and sends no body.
            if (method == 1) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                // Null params send "{}".
                out.write((params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = conn.getResponseCode();
            // Any 2xx status counts as success; every other status goes to errorListener.
            if (status < 200 || status > 299) {
                deliverError(new VolleyError("HTTP " + status));
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // The reply must be a JSON object; an array or an empty body throws and goes to
            // errorListener.
            final JSONObject response = new JSONObject(body.toString("UTF-8"));
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(response);
                }
            });
        } catch (Exception e) {
            // Every run ends in exactly one call, to either listener or errorListener.
            deliverError(new VolleyError(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void deliverError(final VolleyError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                errorListener.onErrorResponse(error);
            }
        });
    }
}
