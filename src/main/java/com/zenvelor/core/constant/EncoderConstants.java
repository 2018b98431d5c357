/*
 * Shared encoding, streaming and reporting constants: codec MIME types, bitrates, frame rates, GOP
 * sizes, output sizes, negative error codes and state and client strings. Everything is static and
 * there are no methods. Most fields are final, but VFORMAT, VPREV_WIDTH and VPREV_HEIGHT can be
 * reassigned, which makes them process-wide shared state.
 */
package com.zenvelor.core.constant;

import android.media.AudioFormat;

public class EncoderConstants {
    public static final String VIDEO_QUALITY_HIGH    = "video quality high";
    public static final String VIDEO_QUALITY_MEIDUM  = "video quality medium";
    public static final String VIDEO_QUALITY_LOW     = "video quality low";
    //video
    public static final String H264_MIME_TYPE       = "video/avc";
    public static final String VP8_MIME_TYPE        = "video/x-vnd.on2.vp8";
    public static final String VP9_MIME_TYPE        = "video/x-vnd.on2.vp9";

    /**
     * VCODEC is the H.264 MIME type, so code that reads it selects AVC rather than VP8 or VP9.
     */
    public static final String VCODEC               = H264_MIME_TYPE;    //视频压缩格式
    public static final String ACODEC               = "audio/mp4a-latm"; //音频压缩格式
    /**
     * Unlike the fields around them, these three are not final, so any caller can change them and
     * every later reader in the process sees the new value.
     */
    public static       int    VFORMAT              = 17;
    public static       int    VPREV_WIDTH          = 1280;
    public static       int    VPREV_HEIGHT         = 720;
    public static final int    SUM                  = 5;
    public static final int    VBITRATE             = 648000;            //视频码率
    public static final int    RGBA                 = 43;                //颜色空间
    public static final int    NV21                 = 21;                //颜色空间
    public static final int    VGOP                 = 30;                //GOP间隔
    public static final int    LOW_GOP              = 30;                //GOP间隔
    public static final int    HIGH_GOP             = 48;                //GOP间隔
    public static final int    LOW_VFPS             = 15;                //帧率
    public static final int    HIGH_VFPS            = 24;                //帧率
    //audio
    public static final int    ACHANNEL             = AudioFormat.CHANNEL_IN_STEREO; //声道
    public static final int    AFORMAT              = AudioFormat.ENCODING_PCM_16BIT;//格式
    /**
     * Stereo 16-bit PCM at 44100 Hz yields 44100 × 2 channels × 2 bytes = 176400 bytes of raw
     * audio per second.
     */
    public static final int    ASAMPLERATE          = 44100;                         //取样率
    public static final int    ABITRATE             = 64000;                         //音频码率
    public static final int    ABITRATE_PUSH        = 96000;                         //音频码率
    /**
     * The error codes run from -2 to -6, and each value is distinct and negative.
     */
    public static final int    ERROR_RECORD_AUDIO   = -2;
    public static final int    ERROR_OPEN_CAMERA_FAIL   = -3;
    public static final int    ERROR_NOT_FOUND_COLOR_FORMAT = -4;
    public static final int    ERROR_WRITE_FLV = -5;
    public static final int    ERROR_HARD_ENCODER = -6;//硬编码错误
    public static final String NETSTATE             = "netstate";        //网络状态
    public static final String STATE_FILTER         = "com.dortefen.netstate";
    public static final String OS_TYPE              = "android";        //系统类型
    public static final String SDK_VERSION          = "v1.0.20_26972";   //SDK版本号
    public static final String CLIENT_NAME          = "app";            //调用的项目名称
    public static final String CLIENT_VERSION       = "1.0";             //版本号
    public static final String NETWOR_NOT_CONNETED  = "network not connected";

    /** 宽 */
    public static final int WL_LIVE_OUTWIDTH_360 = 360;
    /**
     * Taken in order, the widths and heights keep a 9:16 shape: 360/640, 432/768 and 540/960 all
     * equal 0.5625.
     */
    public static final int WL_LIVE_OUTWIDTH_432 = 432;
    public static final int WL_LIVE_OUTWIDTH_540 = 540;

    /** 高 */
    public static final int WL_LIVE_OUTHEIGHT_640  = 640;
    public static final int WL_LIVE_OUTHEIGHT_768  = 768;
    public static final int WL_LIVE_OUTHEIGHT_960 = 960;

    /** 码率 */
    public static final int WL_LIVE_BITRATE_500kbps = 500 * 1000;
    /**
     * Each bitrate is written as kbps × 1000, so the 500 kbps entry holds 500000 bits per second
     * and the 1 Mbps entry holds 1000000.
     */
    public static final int WL_LIVE_BITRATE_600kbps = 600 * 1000;
    public static final int WL_LIVE_BITRATE_800kbps = 800 * 1000;
    public static final int WL_LIVE_BITRATE_1Mbps   = 1000 * 1000;

    /** 帧率 */
    public static final int WL_LIVE_FRAMERATE_15 = 15;
    public static final int WL_LIVE_FRAMERATE_20 = 20;
    public static final int WL_LIVE_FRAMERATE_24 = 24;
    public static final int WL_LIVE_FRAMERATE_30 = 30;

    /** H264硬编解码器的机型黑名单 */
    public static final String[] H264_HW_EXCEPTION_MODELS = {"SAMSUNG-SGH-I337", "Nexus 7", "Nexus 4", "HUAWEI NXT-DL00", "EVA-AL00"};

    /** 码率 */
    public static final int LOW_VBITRATE  = 300000;
    /**
     * LOW_VBITRATE of 300000 and HIGH_VBITRATE of 1000000 bound a range, and the default VBITRATE
     * of 648000 lies between them.
     */
    public static final int HIGH_VBITRATE = 1000000;
    /** 慢速挡位调整界限 */
    public static final int LOW_SPEED_CHANGE = 50;
    /**
     * Each speed pair keeps its change limit on the lower side, 50 below 60 and 80 below 90,
     * leaving a 10-point gap in each.
     */
    public static final int LOW_SPEED        = 60;

    /** 快速挡位调整界限 */
    public static final int HIGH_SPEED        = 90;
    public static final int HIGH_SPEED_CHANGE = 80;
}
