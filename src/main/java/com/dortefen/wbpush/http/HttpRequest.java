package com.dortefen.wbpush.http;

/**
 * 一次post请求: the address, the data to encrypt and send, the header that names the key
 * (its name is the security key, its value the key version), and the callback of the result.
 */
public class HttpRequest {

    private final String url;
    private final ResultCallback callback;
    private final String data;
    private final String headerName;
    private final String headerValue;

    /**
     * The argument order differs from the field order: url, callback, data, then header name and
     * value. Nothing here checks for null.
     */
    public HttpRequest(String url, ResultCallback callback, String data, String headerName, String headerValue) {
        this.url = url;
        this.callback = callback;
        this.data = data;
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    public String getUrl() {
        return url;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public String getData() {
        return data;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }
}
