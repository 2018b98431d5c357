/*
 * Fetches a URL with a plain HTTP GET and returns the whole response body decoded as UTF-8, or an
 * empty string when any step throws, so no exception reaches the caller.
 */
package com.zenvelor.videocache.m3u8;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;

public class HttpTextFetcher {
    public static String get(String url) {
        URL httpUrl = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("GET");
            // Both the connect phase and each read are bounded, so a stalled response cannot
            // block this thread indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any exception from here on jumps to the catch and ends in the empty-string return.
            // That includes the IOException that HttpURLConnection raises from getInputStream on
            // an error status.
            connection.connect();
            StringBuffer buffer = null;
            is = connection.getInputStream();
            byte[] b = new byte[1024];
            int len = -1;
            buffer = new StringBuffer();
            while ((len = is.read(b)) != -1) {
                // read may fill only part of the buffer, so only the first len bytes are copied
                // before decoding.
                byte[] subb = Arrays.copyOf(b, len);
                buffer.append(new String(subb, Charset.forName("utf-8")));
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return above, so the stream is closed and the
            // connection dropped on success and on failure alike.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
