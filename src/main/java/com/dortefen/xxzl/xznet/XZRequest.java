package com.dortefen.xxzl.xznet;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request: URL, method, headers (in the order added) and an optional body.
 */
public final class XZRequest {

    private final String url;
    private final String method;
    private final List<String[]> headers;
    private final XZRequestBody body;

    private XZRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // The headers are copied, so adding to the builder after build does not change this
        // request.
        this.headers = new ArrayList<>(builder.headers);
        this.body = builder.body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<String[]> headers() {
        return headers;
    }

    public XZRequestBody body() {
        return body;
    }

    public static class Builder {
        private String url;
        /**
         * A request is GET unless post is called; post sets the method and the body together.
         */
        private String method = "GET";
        private final List<String[]> headers = new ArrayList<>();
        private XZRequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // Names may repeat; each pair is sent, in the order added.
            headers.add(new String[]{name, value});
            return this;
        }

        public Builder post(XZRequestBody body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        public XZRequest build() {
            // Only the URL is required. It is not parsed until the call runs, so a malformed URL
            // fails in execute.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new XZRequest(this);
        }
    }
}
