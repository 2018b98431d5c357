/*
 * Holds the string keys used across the video publishing flow so that every reader and writer of a
 * value uses the same key. The keys cover the jump origin, selected and complete media lists,
 * source, cutter and output video paths, the chosen clip duration, the effect and export config
 * files, and the generated cover path.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public class VideoParamKey {

    /**************************客户端方式参数***************************/

    //跳转类别
    public static final String VIDEO_PUBLISH_FROM = "video_publish_from";

    //已选中要发布的媒体文件信息类,用于所有打开媒体库选择媒体的地方
    public static final String SELECTED_PHOTO_INFO_LIST = "selected_photo_info_list";
    /**
     * Single-entry counterpart of the selected media list key above.
     */
    public static final String SELECTED_PHOTO_INFO = "selected_photo_info";

    //全部媒体文件信息类,用于媒体库浏览
    public static final String ALL_PHOTO_INFO_LIST = "all_photo_info_list";

    //选中的源视频path路径
    public static final String RESOURCE_VIDEO_PATH = "resource_video_path";

    //已选中视频片段导出时间
    public static final String VIDEO_DURATION = "video_duration";

    //最终需要发布视频path路径
    public static final String PUBLISH_VIDEO_PATH = "publish_video_path";

    //已选中的视频Cutter源视频path路径
    public static final String RESOURCE_CUTTER_VIDEO_PATH = "resource_cutter_video_path";

    //从视频编辑跳转到贴纸使用的缓存文件
    public static final String VIDEO_EDITOR_EFFECT_JSON = "video_editor_effect_json";

    //视频压缩参数文件
    public static final String VIDEO_EXPORT_CONFIG = "video_export_config";

    //生成的视频封面图路径
    public static final String VIDEO_COVER_BITMAP_PATH = "video_cover_bitmap_path";

}
