/*
 * Defines what every request exposes to its sender: method, URL, headers and body bytes. It also
 * provides a helper that asks a remote timestamp endpoint for the current time. The helper tries
 * each URL in the array in order and stops at the first one that answers with status 200, so a
 * fallback is added by appending another URL to the array.
 */
package com.dortefen.xxzl.deviceid.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class SdkRequest {

    public abstract String getMethod ();
    public abstract String getUrl();
    public abstract HashMap getHeaders();
    public abstract byte [] getBody();

    /**
     * Performs blocking network I/O on the calling thread. Subclasses call it while building their
     * body.
     */
    public String fetchServerTime() {
        String [] urls = new String[]{
                "https://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp",
        };
        String time = null;
        int i = 0, size = urls.length;
        for (; i < size ;i++) {
            String url = urls[i];

            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Each attempt allows 1.5 seconds to connect and 1.5 seconds per read. This limits
                // how long a single URL can stall body building.
                connection.setReadTimeout(1500);
                connection.setConnectTimeout(1500);
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte [] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    String json = outputStream.toString();
                    inputStream.close();
                    outputStream.close();
                    // Reads the "t" field of the "data" object. If "data" is absent, the resulting
                    // exception goes to the catch below and the loop moves on to the next URL.
                    time = new JSONObject(json).optJSONObject("data").optString("t");
                    break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Returns null when no URL answered with 200 and parsable JSON. Callers then fall back to
        // the device clock.
        return time;
    }
}
