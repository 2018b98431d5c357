package com.dortefen.wbpush.http;

/**
 * One HTTP outcome: code 0 means success, body holds the reply bytes.
 */
public class HttpResponse {
    public int code = 0;
    public String message = "";
    public byte[] body;
}
