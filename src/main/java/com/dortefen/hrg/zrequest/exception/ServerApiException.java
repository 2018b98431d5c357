package com.dortefen.hrg.zrequest.exception;

/**
 * A reply the server refused: its code and message.
 */
public class ServerApiException extends RuntimeException {
    /**
     * A reply's code, an HTTP status, or Integer.MIN_VALUE for text that did not parse.
     */
    private final int code;

    public ServerApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
