/*
 * Posts a byte body to a URL with HttpURLConnection and collects the whole response, reporting the
 * outcome as an HttpResult instead of throwing. Callers pass the app key, which is sent as the
 * Authorization header, and choose whether the body is gzip-compressed.
 */
package com.dortefen.wmda.analysis.core;

import android.text.TextUtils;

import com.dortefen.wmda.analysis.util.AnalysisLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public final class HttpClient {

    /**
     * Result code 0 with data set occurs only for HTTP 200. Any other status or an exception gives
     * code 1 with a message and null data, so callers check both code and data.
     */
    static HttpResult post(String urlPath, String key, byte[] body, boolean isCompress) {

        HttpResult result = new HttpResult();

        HttpURLConnection conn = null;
        DataOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(urlPath).openConnection();
            conn.setRequestMethod("POST");
            // The header announces the gzip applied to the body further down; both are driven by
            // the same flag.
            if (isCompress) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            conn.setRequestProperty("Authorization", key);
            conn.setUseCaches(false);
            // Connecting and reading each wait up to 10 seconds before throwing, which ends in the
            // catch as code 1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);

            out = new DataOutputStream(conn.getOutputStream());
            byte[] bytes = body;
            if (isCompress) {
                bytes = compressGzip(body);
            }
            out.write(bytes);
            out.flush();

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                result.code = 1;
                result.message = conn.getResponseMessage();
                // Falls back to a fixed text when the server gives no reason phrase.
                if (TextUtils.isEmpty(result.message)) {
                    result.message = "Response code is not 200.";
                }
                return result;
            }

            InputStream is = conn.getInputStream();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until end of stream, so the whole response is held in
            // memory.
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                outStream.write(buffer, 0, len);
            }
            result.data = outStream.toByteArray();
            result.code = 0;
            result.message = "success";
            return result;

        } catch (Exception ex) {

            AnalysisLogger.error("[NetWork] doConnect:" + ex.toString());
            result.code = 1;
            result.message = ex.toString();
            result.data = null;
            return result;

        } finally {

            if (conn != null) {
                conn.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {

                    AnalysisLogger.error("[NetWork]:" + e.toString());
                }
            }
        }
    }

    /**
     * Returns the gzip form of bytes, or null for null input or on failure. gout is closed before
     * toByteArray so that the gzip trailer is already written.
     */
    private static byte[] compressGzip(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            //压缩
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(bytes);
            gout.close();
            byte[] compressedDaRealta = out.toByteArray();
            out.flush();
            out.close();
            return compressedDaRealta;
        } catch (Exception ex) {

            AnalysisLogger.error("[NetWork] compressForGzip:" + ex.toString());
        }
        return null;
    }

    /**
     * Defaults to code 0 and an empty message. post sets code and message on every path, and data
     * only on success.
     */
    public static final class HttpResult {
        public int code = 0;
        public String message = "";
        public byte[] data;
    }
}
