/*
 * Holds the settings for encoding one outgoing video stream: frame size, orientation policy, frame
 * rate choice, bitrate and mirroring. It is a mutable bean filled through a constructor or setters
 * and read back through getters. No value is checked, clamped or converted, so whatever reads it
 * must deal with zero sizes, null enums and odd bitrates itself.
 */
package com.zenvelor.wbrtckit.boot.params;

public class ELLARIAVideoEncodeParam {
    /**
     * Named int values for the bitrate field; nothing in this class treats them differently from
     * any other bitrate number.
     */
    public static final int ELLARIA_BITRATE_STANDARD = 0;
    public static final int ELLARIA_BITRATE_COMPATIBLE = -1;

    private int width;
    private int height;
    private OrientationMode orientation;
    private FrameRate fps;
    private int bitrate;
    /**
     * Starts as DISABLED and only changes through the six-argument constructor or setMirrormode.
     */
    private MIRRORMODE mirrormode = MIRRORMODE.VIDEO_MIRROR_MODE_DISABLED;

    public enum MIRRORMODE {
        VIDEO_MIRROR_MODE_AUTO,
        VIDEO_MIRROR_MODE_ENABLED,
        VIDEO_MIRROR_MODE_DISABLED,
    }

    public enum OrientationMode{
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    /**
     * The frame rate is a fixed choice, not a number, so a rate outside these six cannot be
     * stored.
     */
    public enum FrameRate{
        FRAME_RATE_FPS_1,
        FRAME_RATE_FPS_7,
        FRAME_RATE_FPS_10,
        FRAME_RATE_FPS_15,
        FRAME_RATE_FPS_24,
        FRAME_RATE_FPS_30
    }

    /**
     * Leaves width, height and bitrate at 0 and orientation and fps null; a bitrate of 0 equals
     * ELLARIA_BITRATE_STANDARD.
     */
    public ELLARIAVideoEncodeParam(){

    }

    /**
     * Mirror mode keeps its DISABLED default here.
     */
    public ELLARIAVideoEncodeParam(int width, int height, OrientationMode orientation, FrameRate fps, int bitrate){
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.fps = fps;
        this.bitrate = bitrate;
    }

    public ELLARIAVideoEncodeParam(int width,int height,OrientationMode orientation,FrameRate fps,int bitrate,MIRRORMODE mirrormode){
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.fps = fps;
        this.bitrate = bitrate;
        this.mirrormode = mirrormode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public OrientationMode getOrientation() {
        return orientation;
    }

    public void setOrientation(OrientationMode orientation) {
        this.orientation = orientation;
    }

    public FrameRate getFps() {
        return fps;
    }

    public void setFps(FrameRate fps) {
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public MIRRORMODE getMirrormode() {
        return mirrormode;
    }

    public void setMirrormode(MIRRORMODE mirrormode) {
        this.mirrormode = mirrormode;
    }

    @Override
    public String toString() {
        return "ELLARIAVideoEncodeParam{" +
                "width=" + width +
                ", height=" + height +
                ", orientation=" + orientation +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                '}';
    }
}
