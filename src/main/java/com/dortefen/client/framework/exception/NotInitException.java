/*
 * Unchecked exception for use before initialization, built from either a message or a wrapped
 * cause.
 */
package com.dortefen.client.framework.exception;

public class NotInitException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private String errorCode;

    public NotInitException(String message) {
        super(message);
    }

    public NotInitException(Throwable t) {
        super(t);
    }
}
