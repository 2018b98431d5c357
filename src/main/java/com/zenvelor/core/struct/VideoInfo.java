package com.zenvelor.core.struct;

import java.util.HashMap;

/**
 * 素材资源类型视频解析出的信息
 *
 * @see VideoInfo#audio_bitrate 音频比特率
 * @see VideoInfo#audio_mine 音频格式
 * @see VideoInfo#audio_sample_rate 音频采样率
 * @see VideoInfo#fps 帧率
 * @see VideoInfo#video_mine 视频格式
 * @see VideoInfo#video_bitrate 视频比特率
 * @see VideoInfo#url 文件路径
 * @see VideoInfo#width 视频分辨率的宽度
 * @see VideoInfo#height 视频分辨率的高度
 * @see VideoInfo#duration 文件时长
 * @see VideoInfo#orient 旋转角度
 * */
public class VideoInfo {

    /**
     * The names video_mine and audio_mine are kept as they stand, and in the class doc they are
     * described as the stream formats.
     */
    public String url;
    public String video_mine;
    public String audio_mine;
    public int video_bitrate;
    public int audio_bitrate;
    public double fps;
    public int width;
    public int height;
    public int audio_sample_rate;
    public long duration;
    public int orient;
    public int preset_orient;
    public int interval_block_count;
    public float crop_duration;
    /**
     * Nothing here sets this map, so it stays null until a caller assigns it.
     */
    public HashMap<Integer,Integer> block_count_one_seconds;
    public double preset_speed;

    public VideoInfo(){}


}
