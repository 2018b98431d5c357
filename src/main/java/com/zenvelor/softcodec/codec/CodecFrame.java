package com.zenvelor.softcodec.codec;

/**
 * One raw audio or video frame with its capture metadata.
 */
public class CodecFrame {
    public byte[] data;
    public int id; // auto increase
    public boolean isAudio; // the frame is audio frame or video frame
    public long timestamp; // the frame presentation time
    public int degree; // the degree the preview image should rotate
    public boolean flip; // the preview image is horizontally flip or not
    public int ts; // timestamp in FLV tag, ms
}
