package com.dortefen.xxzl.xznet;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a request: its content type and bytes.
 */
public class XZRequestBody {

    private final MediaType contentType;
    private final byte[] content;

    protected XZRequestBody(MediaType contentType, byte[] content) {
        // A null content type is allowed; a call then sets no Content-Type for this body.
        this.contentType = contentType;
        // Null content becomes an empty body, so contentLength is 0 and writeTo writes nothing.
        this.content = content == null ? new byte[0] : content;
    }

    public static XZRequestBody create(MediaType contentType, byte[] content) {
        return new XZRequestBody(contentType, content);
    }

    public MediaType contentType() {
        return contentType;
    }

    public long contentLength() {
        return content.length;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
