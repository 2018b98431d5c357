package com.dortefen.wsrtc.network;

/**
 * The meeting server's answer: a code, 0 for success, and a message.
 */
public class SendCommandBean {
    /**
     * 0 for success; any other value is an error code, explained by message.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
