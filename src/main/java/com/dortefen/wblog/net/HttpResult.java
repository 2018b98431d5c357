package com.dortefen.wblog.net;

/**
 * Carries one HttpManager outcome: an HTTP status or a WLog error code, plus the response text or
 * an error message.
 */
public class HttpResult {
    private int responseCode;
    private String responseBody;

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

}
