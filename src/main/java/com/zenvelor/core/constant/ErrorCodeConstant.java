/*
 * Defines the bit-shifted prefixes that mark which module an error code comes from; the core
 * prefix is 0 and the rest sit at bit 16 and above.
 */
package com.zenvelor.core.constant;

/**
 * 模块错误码：
 * 其中CORE_ERROR_CODE为CoreErrorConstant的错误码统一前缀
 */
public interface ErrorCodeConstant {
    int CORE_ERROR_CODE = 0;
    /** 全局通用错误码 */
    int FFMPEG_LOADER_ERROR_CODE = 1 << 16;
    /**
     * 1 << 17 and 1 << 18 equal 2 << 16 and 4 << 16, so they fit the same series of multiples of
     * 65536 as the lines around them.
     */
    int ACTION_ERROR_CODE        = 1 << 17;
    int CODEC_ERROR_CODE         = 1 << 18;
    int TIMELINE_ERROR_CODE      = 3 << 16;
    int MEDIA_RECORDER_ERROR_CODE= 5 << 16;
    int TOOLS_ERROR_CODE         = 6 << 16;
    int AUDIO_ERROR_CODE         = 7 << 16;
    int MUXER_ERROR_CODE         = 9 << 16;
    int YUV_ERROR_CODE           = 10 << 16;
    int EGL_ERROR_CODE           = 13 << 16;
    int HARD_CODEC_ERROR_CODE    = 11 << 16;
    int SOFT_CODEC_ERROR_CODE    = 12 << 16;
    int VIDEO_CACHE_ERROR_CODE   = 14 << 16;
    int CAPTURE_ERROR_CODE       = 8 << 16;
    /**
     * Shifting by 20 or 24 gives larger steps: 113 << 20 equals 1808 << 16 and 6 << 24 equals 1536
     * << 16, so none of these values matches another in this interface.
     */
    int AUDIO_RECORD_ERROR_CODE  = 113 << 20;

    int EXO_PLAYER_ERROR_CODE = 15 << 16;

    /** 场景模块错误码 */
    int RECORDER_ERROR_CODE        = 129 << 16;
    int EDITOR_ERROR_CODE          = 130 << 16;
    int PLAYER_ERROR_CODE          = 132 << 16;
    int PUSHER_ERROR_CODE          = 131 << 16;

    /** 包装接口层模块错误码 */
    int RECORDER_WRAPPER_ERROR_CODE= 1 << 24;
    int PUSHER_WRAPPER_ERROR_CODE  = 3 << 24;
    int PLAYER_WRAPPER_ERROR_CODE  = 4 << 24;
    int EDITOR_WRAPPER_ERROR_CODE  = 2 << 24;

    /** AI模块错误码 */
    int AI_ERROR_CODE              = 6 << 24;

    /** 人脸模块错误码 */
    int FACE_ERROR_CODE            = 97 << 20;

    /** 后台请求模块错误码 */
    int PUSH_REQUEST_ERROR_CODE    = 5 << 24;
}
