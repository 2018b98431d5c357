package com.zenvelor.recorder.video;

import com.zenvelor.core.recorder.BaseFrame;

/**
 * 视频录制器监听器
 */
public interface RecorderListener {

    /**
     * 录制开始回调
     *
     * @param clipIndex 新建 Clip 的索引
     */
    void onRecordStarted(int clipIndex);

    /**
     * 录制进行中回调
     *
     * @param duration 当前录制时长（毫秒）
     * @param clipIndex Clip 索引
     */
    void onRecording(int clipIndex, long duration);

    /**
     * 录制停止回调
     *
     * @param clipIndex 停止的 Clip 索引
     */
    void onRecordStopped(int clipIndex);

    /**
     * 片段添加回调
     *
     * @param clipIndex 添加的 Clip 索引
     */
    void onClipAdded(int clipIndex);

    /**
     * 片段删除回调
     *
     * @param clipIndex 删除的 Clip 索引
     */
    void onClipDeleted(int clipIndex);

    /**
     * 片段数据变更回调
     *
     * @param clipIndex 更新的 Clip 索引
     * @param fieldName 变更的字段名
     */
    void onClipDataChanged(int clipIndex, String fieldName);

    /**
     * 片段状态变更回调
     *
     * @param clipIndex 状态变更的 Clip 索引
     */
    void onClipStateChanged(int clipIndex);

    /**
     * 片段移动回调
     * <p>
     * 当 Clip 顺序发生变化时触发。
     *
     * @param fromIndex 原始索引
     * @param toIndex 目标索引
     */
    void onClipMoved(int fromIndex, int toIndex);

    /**
     * 合成完成回调
     *
     * @param outputPath 输出视频文件路径
     */
    void onComposeFinished(String outputPath);

    /**
     * 合成进度回调
     *
     * @param progress 进度
     */
    void onComposing(int progress);

    /**
     * 合成开始回调
     */
    void onComposeBegin();

    /**
     * 分段合成开始回调
     * <p>
     * 当开始对多个 Clip 进行拼接合成时触发。
     */
    void onComposJointBegin();

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param message 错误描述
     */
    void onError(int code, String message);

    /**
     * Called with each recorded frame object; no clip index is passed.
     */
    void onRecordingFrame(BaseFrame frame);
}
