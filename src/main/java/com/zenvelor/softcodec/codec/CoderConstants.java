/*
 * Shared encoder defaults: AVC video and AAC audio MIME types, preview and output sizes, colour
 * formats, and default, HIGH and LOW sets of frame rate, GOP and bitrate.
 */
package com.zenvelor.softcodec.codec;

import android.graphics.ImageFormat;
import android.media.MediaCodecInfo;

public class CoderConstants {
    public static final String VCODEC = "video/avc";
    public static final String ACODEC = "audio/mp4a-latm";

    public static final int VPREV_WIDTH = 640;
    public static final int VPREV_HEIGHT = 480;

    public static final int VOUT_WIDTH = 480;
    public static final int VOUT_HEIGHT = 480;

    /**
     * VFORMAT and VCOLORFORMAT are not final and can be reassigned at run time; CodecEncoder
     * copies VCOLORFORMAT when it is built.
     */
    public static int VFORMAT = ImageFormat.NV21;
    public static int VCOLORFORMAT = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    public static final int COLOR_FORMAT_ABGR = 0x2B;
    public static final int COLOR_FORMAT_NV21 = 0x15;

    public static final int VFPS = 24;
    public static final int VGOP = 24;
    public static final int VBITRATE = 1200000;
    public static final int HIGH_VFPS = 30;
    /**
     * The HIGH and LOW GOPs are twice their frame rates, the same rule CodecEncoder.setFrameRate
     * applies.
     */
    public static final int HIGH_GOP = 60;
    public static final int HIGH_VBITRATE = 600000;
    public static final int LOW_VFPS = 15;
    public static final int LOW_GOP = 30;
    public static final int LOW_VBITRATE = 300000;

    public static final int SUM = 5;
    public static final int HIGH_SPEED = 200;
    public static final int LOW_SPEED = 100;

    public static final int ASAMPLERATE = 44100;
    public static final int ABITRATE = 32000;
}
