/*
 * Holds the MIME prefixes for audio and video and short codec labels (aac, h264, h265, vp8, vp9)
 * as shared string constants.
 */
package com.zenvelor.report;

public class MimeContrast {
    public static final String MIME_AUDIO = "audio/";
    public static final String MIME_VIDEO = "video/";
    public static final String INTERPRET_AAC = "aac";
    public static final String INTERPRET_AVC = "h264";
    public static final String INTERPRET_VP8 = "vp8";
    public static final String INTERPRET_HAVC = "h265";
    public static final String INTERPRET_VP9 = "vp9";
}
