/*
 * Checked base exception for logger failures, carrying only a message.
 */
package com.dortefen.zlog.errors;

public class ZLogError extends Exception {
    public ZLogError(String detailMessage) {
        super(detailMessage);
    }
}
