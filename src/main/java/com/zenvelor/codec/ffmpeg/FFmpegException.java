/*
 * Checked exception that the native FFmpeg bindings declare, carrying a message, a cause, or both.
 */
package com.zenvelor.codec.ffmpeg;

public class FFmpegException extends Exception {
    private static final long serialVersionUID = -1383135269700071493L;
    public FFmpegException(String detailMessage) {
        super(detailMessage);
    }

    public FFmpegException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FFmpegException(Throwable throwable) {
        super(throwable);
    }
}
