/*
 * Integer outcome states for CodecEncoder: new, MP4 written, MP4 failed, and raw stream opening
 * failed.
 */
package com.zenvelor.softcodec.codec;

public class CodecUtils {
    public static final int STATE_ENCODER_NEW = 0;
    public static final int STATE_ENCODER_SUCCESS = 1;
    public static final int STATE_ENCODER_FAILED = -1;
    public static final int STATE_ENCODER_CREATE_STREAM_FAILED = -2;
}
