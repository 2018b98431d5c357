/*
 * Base for GET requests with a fixed URL and no body; subclasses provide only the headers.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.connection.ProtocolRequest;

public abstract class GetRequest extends ProtocolRequest {

    private String url;

    public GetRequest(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public byte[] getBody() {
        // A null body is not a problem, because HttpConnection writes a body only for POST.
        return null;
    }

}
