package com.dortefen.client.framework.protoconfig.serviceapi.been;

/**
 * A plain answer of the server: its code (0 for success) and message.
 */
public class Result {
    /**
     * 0 means success; any other code comes with msg.
     */
    public int code;
    public String msg;
}
