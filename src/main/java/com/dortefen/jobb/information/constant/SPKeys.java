package com.dortefen.jobb.information.constant;

/**
 * SP File Name & Keys Constants.
 *
 */

public interface SPKeys {
    /**
     * 视频音乐SP文件
     */
    String VIDEO_MUSIC_INFO_FILE = "video_music_info_file";
    /**
     * 视频音乐title
     */
    String KEY_VIDEO_MUSIC_INFO = "key_video_music_info";

    /**
     * 企业列表红点第一次点击
     */
    String KEY_COMP_LOGO_CLICKED = "key_comp_logo_clicked";
}
