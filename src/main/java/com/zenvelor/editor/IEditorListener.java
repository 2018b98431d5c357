package com.zenvelor.editor;

import org.json.JSONObject;

/**
 * desc   : 编辑器core的回调 编辑器内部的状态和信息回调
 */
public interface IEditorListener {

    /**
     * json解析完成
     *
     * @param jsonObject json
     */
    void onJsonParsed(JSONObject jsonObject);

    /**
     * 播放准备完成
     */
    void onPlayPrepared();

    /**
     * 播放开始
     */
    void onPlayStarted();

    /**
     * 正在播放中
     *
     * @param timeStamp 时间戳
     */
    void onPlaying(long timeStamp);

    /**
     * 播放暂停
     */
    void onPlayPaused();

    /**
     * 暂停后继续播放
     */
    void onPlayResumed();

    /**
     * 播放停止
     */
    void onPlayStopped();

    /**
     * 播放结束
     */
    void onPlayFinished();

    /**
     * 音轨启动
     */
    void onAudioTrackStarted();


    /**
     * 导出开始
     */
    void onExportStarted();

    /**
     * 导出进度回调
     *
     * @param progress 导出进度
     */
    void onExporting(int progress);


    /**
     * 导出或转码结束
     *
     * @param jsonObject 导出的json信息
     */
    void onExportStopped(JSONObject jsonObject);


    /**
     * 导出被取消
     */
    void onExportCanceled();

    /**
     * 出错回调
     *
     * @param errorCode int 错误码
     * @param errorMsg  String 错误信息
     */
    void onError(int errorCode, String errorMsg);
}
