/*
 * Unchecked initialization failure, so callers need not declare it.
 */
package com.dortefen.zlog.errors;

public class ZLogInitError extends RuntimeException {
    public ZLogInitError(String detailMessage) {
        super(detailMessage);
    }
}
