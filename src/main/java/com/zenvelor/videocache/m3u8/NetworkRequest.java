/*
 * Fetches a URL with a blocking HTTP GET and returns the whole body decoded as UTF-8 text, or an
 * empty string when anything fails, so callers never receive null.
 */
package com.zenvelor.videocache.m3u8;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;

public class NetworkRequest {

    public static String get(String originalUrl) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            urlConnection = (HttpURLConnection) new URL(originalUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            // Both connecting and each read are bounded to 5000 ms.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();

            // For an error status the connection throws here instead of returning a stream, which
            // lands in the catch block and yields the empty string.
            inputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            StringBuffer stringBuffer = new StringBuffer();
            // Only the bytes actually read are copied before decoding, so stale bytes from an
            // earlier, longer read never reach the result.
            while ((length = inputStream.read(buffer)) != -1) {
                stringBuffer.append(new String(Arrays.copyOf(buffer, length), Charset.forName("utf-8")));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the return above as well as after a failure; each close is guarded
            // separately so a failing stream close still lets the connection disconnect.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
