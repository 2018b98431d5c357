package com.dortefen.xxzl.xznet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A form body: "name=value&..." URL-encoded in UTF-8, sent as
 * application/x-www-form-urlencoded.
 */
public final class FormBody extends XZRequestBody {

    private FormBody(byte[] content) {
        // The content type is fixed. Whatever is added, the body is always form-encoded.
        super(MediaType.get("application/x-www-form-urlencoded"), content);
    }

    public static final class Builder {
        private final StringBuilder content = new StringBuilder();

        public Builder add(String name, String value) {
            // Pairs are joined with '&' in the order they were added.
            if (content.length() > 0) {
                content.append('&');
            }
            try {
                // URLEncoder turns spaces into "+", so add("a b", "c=d") gives "a+b=c%3Dd".
                content.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is unreachable in practice.
                throw new IllegalStateException(e);
            }
            return this;
        }

        public FormBody build() {
            return new FormBody(content.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
