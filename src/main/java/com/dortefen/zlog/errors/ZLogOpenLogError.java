/*
 * Checked error raised when a log file cannot be opened by the file writer.
 */
package com.dortefen.zlog.errors;

public class ZLogOpenLogError extends ZLogError {
    public ZLogOpenLogError(String detailMessage) {
        super(detailMessage);
    }
}
