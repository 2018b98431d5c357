package com.dortefen.xxzl.vcode.protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form body of a POST request: the params as "k=v&k2=v2", URL-encoded in UTF-8.
 */
public class ParamsEncoder {

    private final HashMap<String, String> params;

    public ParamsEncoder(HashMap<String, String> params) {
        this.params = params;
    }

    public byte[] encode() {
        StringBuilder body = new StringBuilder();
        try {
            // A null map gives an empty body of zero bytes.
            if (params != null) {
                // Pairs come in HashMap iteration order, not in the order they were put.
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value is sent as an empty value, so its key still appears as "k=".
                    body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is unreachable in practice.
            throw new IllegalStateException(e);
        }
    }
}
