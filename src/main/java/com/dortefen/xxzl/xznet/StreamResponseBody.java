/*
 * Response body that returns the stream, length and media type given at construction; contentType
 * parses the media type string on each call and returns null when none was given.
 */
package com.dortefen.xxzl.xznet;

import java.io.InputStream;

public final class StreamResponseBody extends XZResponseBody{


    public final String mediaType;
    public final long contentLength;
    public final InputStream source;

    public StreamResponseBody(String mediaType, long contentLength, InputStream source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        return mediaType != null ? MediaType.parse(mediaType) : null;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public InputStream source() {
        return source;
    }
}
