/*
 * Checked error thrown by log writes and buffer flushes, carrying a message.
 */
package com.dortefen.zlog.errors;

public class ZLogStatusError extends ZLogError {
    public ZLogStatusError(String detailMessage) {
        super(detailMessage);
    }
}
