package com.dortefen.deviceid.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip of the request and configuration payloads (UTF-8 text).
 */
public class GzipUtils {

    /**
     * @return the gzipped bytes, null on failure
     */
    public static byte[] compressGzip(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // Null text throws here and ends in null.
            gzip.write(text.getBytes("UTF-8"));
            // close writes the gzip trailer. Reading out before it would give a truncated stream.
            gzip.close();
            return out.toByteArray();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @return the text, "" when the bytes are not gzip
     */
    public static String decompressGzip(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(FileUtils2.readAll(in), "UTF-8");
        } catch (Throwable e) {
            // Null data also ends here, so "" cannot tell bad input from empty text.
            return "";
        }
    }
}
