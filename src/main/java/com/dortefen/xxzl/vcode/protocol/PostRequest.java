/*
 * Base for POST requests whose body is built from a parameter map by ParamsEncoder; subclasses
 * supply the headers.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.connection.ProtocolRequest;

import java.util.HashMap;

public abstract class PostRequest extends ProtocolRequest {

    private String url;

    private ParamsEncoder body;

    public PostRequest(String url, HashMap<String, String> params) {
        this.url = url;
        this.body = new ParamsEncoder(params);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public byte[] getBody() {
        // Encodes on every call, and HttpConnection calls this once per attempt, so each retry
        // re-encodes the params.
        return body.encode();
    }
}
