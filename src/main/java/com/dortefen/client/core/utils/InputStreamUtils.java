package com.dortefen.client.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class InputStreamUtils {

    /**
     * Reads the stream to its end as UTF-8 and closes it; null when reading fails.
     */
    public static String InputStreamTOString(InputStream input) {
        // The input is closed whether or not reading fails. A null input makes read throw, which
        // also gives null.
        try (InputStream in = input; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            // Decoding only once everything is read keeps a multi-byte character split across two
            // reads intact.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static InputStream StringTOInputStream(String text) {
        // Null text throws.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
