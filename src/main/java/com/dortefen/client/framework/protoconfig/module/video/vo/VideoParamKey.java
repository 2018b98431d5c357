/*
 * Key strings under which video screens pass values to each other: photo lists, cover, export and
 * edit data, paths, duration and flags.
 */
package com.dortefen.client.framework.protoconfig.module.video.vo;

public class VideoParamKey {
    public static final String ALL_PHOTO_INFO_LIST = "all_photo_info_list";
    public static final String SELECTED_PHOTO_INFO_LIST = "selected_photo_info_list";
    public static final String VIDEO_COVER_BITMAP_PATH = "video_cover_bitmap_path";

    /**
     * Carries a source string, presumably one of the VideoFrom constants.
     */
    public static final String VIDEO_PUBLISH_FROM = "video_publish_from";

    public static final String VIDEO_EXPORT_CONFIG = "video_export_config";
    public static final String VIDEO_EDITOR_EFFECT_JSON = "video_editor_effect_json";
    public static final String PUBLISH_VIDEO_PATH = "publish_video_path";

    public static final String RESOURCE_VIDEO_PATH = "resource_video_path";
    public static final String RESOURCE_CUTTER_VIDEO_PATH = "resource_cutter_video_path";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String NEED_EDIT_MUSIC = "need_edit_music";
    public static final String SELECTED_PHOTO_INFO = "selected_photo_info";

}
