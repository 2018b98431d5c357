/*
 * Holds a request's outcome: the request, its result code (PushApi treats 1 as success) and the
 * response body text.
 */
package com.zenvelor.pushrequest.hurl;

public class HttpResponse{
    public NetRequest request;
    public int retCode;
    public String data;
    
    public HttpResponse(NetRequest request, int retCode, String data) {
        this.request = request;
        this.retCode = retCode;
        this.data = data;
    }
    
    /**
     * Reads request.tag, so request must be non-null here.
     */
    public String toString () {
        return "retCode:" + retCode
                + "netReq:" + request.tag + "dataObj:" + data;
    }
}
