package com.zenvelor.editor;

import com.zenvelor.core.IUnProguard;

/**
 * 编辑器错误码 区间 0x820000
 */
public interface EditorErrorConstant extends IUnProguard {
    /**
     * Codes sit in sub-ranges of 0x82xxxx: 0x8201xx for parsing and playback, 0x8202xx for export,
     * 0x8203xx for editing actions, 0x820400 for codec creation, 0x8205xx for transcode template
     * checks.
     */
    int ERROR_CODE_JSON_PARSE_ERROR = 0x820101;//json解析错误

    int ERROR_CODE_JSON_PREPARE_ERROR = 0x820102;//json文件准备错误

    int ERROR_CODE_NO_PREVIEW_ERROR = 0x820103;//预览没有准备好

    int ERROR_CODE_NO_TIMELINE_ERROR = 0x820104;//timeline没有初始化

    int ERROR_CODE_PLAY_ERROR = 0x820105;//播放出错

    int ERROR_CODE_PAUSE_ERROR = 0x820106;//暂停出错

    int ERROR_CODE_STOP_ERROR = 0x820107;//停止出错

    int ERROR_CODE_RESOURCE_ERROR = 0x820108;//资源错误

    int ERROR_CODE_SAMPLE_RATE_NOTE_SAME_ERROR = 0x820109;//采样率不一致

    /**
     * Hex sequence, so this follows 0x820109 directly; the next action code after 0x820309 is
     * 0x82030A, not 0x820310.
     */
    int ERROR_CODE_AUDIO_NOT_FOUND = 0x820110;//找不到音频

    int ERROR_CODE_SEEK_ERROR = 0x820111;//Seek异常

    int ERROR_CODE_CODEC_MANAGER_ERROR = 0x820400;//创建编解码器异常

    /**
     * Umbrella export code; the specific export failures below use 0x820201 upward.
     */
    int ERROR_CODE_EXPORTER = 0x820200;//导出错误 总错误码

    int ERROR_CODE_PROCESS_ERROR = 0x820201;//处理视频异常

    int ERROR_CODE_SYNTHESIZE_ERROR = 0x820202;//合成视频异常

    int ERROR_CODE_PREPARE_ERROR = 0x820203;//编辑器准备异常

    int ERROR_CODE_DIR_NOT_FOUND = 0x820204;//找不到指定文件异常

    int ERROR_CODE_ACTION_INSERT_DYNAMIC_START = 0x820301;//插入追拍片段起始点还没有设定
    int ERROR_CODE_ACTION_INSERT_DYNAMIC_FINISH = 0x820302;//插入追拍片段终止点还没有设定
    int ERROR_CODE_ACTION_INSERT = 0x820303;//插入动作出错
    int ERROR_CODE_ACTION_DELETE = 0x820304;//删除动作出错
    int ERROR_CODE_VIDEO_DYNAMIC_CLIP = 0x820305;//使用追拍片段剪切视频失败
    int ERROR_CODE_VIDEO_INSERT = 0x820306;//使用追拍片段替换视频出错
    int ERROR_CODE_VIDEO_DELETE = 0x820307;//使用追拍片段删除视频出错
    int ERROR_CODE_VIDEO_SWITCH = 0x820308;//视频切换失败
    int ERROR_CODE_VIDEO_SHOW_CERTAIN = 0x820309;//显示特定视频失败
    int ERROR_CODE_AUDIO_INSERT = 0x82030A;//插入音频出错
    int ERROR_CODE_AUDIO_DELETE = 0x82030B;//删除音频出错

    //转码错误码
    int ERROR_CODE_TEMPLATE_TRANSCODE_RESOLUTION = 0x820500;//模版设置的分辨率小于等于0
    /**
     * Reported when the bit rate is negative; zero passes and means the default bit rate for the
     * resolution.
     */
    int ERROR_CODE_TEMPLATE_TRANSCODE_BITRATE = 0x820501;//模版设置的码率小于0

}
