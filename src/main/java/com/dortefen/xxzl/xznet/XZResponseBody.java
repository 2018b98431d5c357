package com.dortefen.xxzl.xznet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read once from its source.
 */
public abstract class XZResponseBody {

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    public final byte[] bytes() throws IOException {
        // Each call drains and closes the source, so a second call on a stream-backed body finds
        // the stream used up.
        InputStream in = source();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The source is closed even when reading fails.
            in.close();
        }
    }

    /**
     * The body as UTF-8 text.
     */
    public final String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }
}
