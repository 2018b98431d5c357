/*
 * Gzip-compresses a string into a byte array, by default as UTF-8, for use as an upload body.
 */
package com.dortefen.client.framework.utils.exposure;

import com.dortefen.client.core.logger.core.Logger;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtils {
    public static final String TAG = GZIPUtils.class.getName();

    private static final String GZIP_ENCODE_UTF_8 = "UTF-8";

    /**
     * Returns null for null or empty content, and also when anything throws, such as an unknown
     * charset name; only the message is logged.
     */
    public static byte[] compress(String content, String charEncoding) {
        byte[] msgByChar = null;
        if (content == null || content.length() == 0) {
            return msgByChar;
        }
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(byteArrayOutputStream)) {
            gzip.write(content.getBytes(charEncoding));
            // Closing the gzip stream writes the remaining compressed data and the trailer into
            // the byte buffer, so the bytes are read only after this.
            gzip.close();
            msgByChar = byteArrayOutputStream.toByteArray();
        } catch (Throwable throwable) {
            Logger.d(TAG, throwable.getMessage());
        }
        return msgByChar;
    }

    public static byte[] compress(String content) {
        // Wraps the charset variant and logs the time taken in milliseconds at warning level.
        long start = System.currentTimeMillis();
        byte[] bytes = compress(content, GZIP_ENCODE_UTF_8);
        long offset = System.currentTimeMillis() - start;
        Logger.w(TAG, "zgip compress " + offset);
        return bytes;
    }

}
