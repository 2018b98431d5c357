package com.zenvelor.audio;

/**
 * audio处理回调
 *
 */
public interface IProcessAudioChunk {
    /**
     * 处理基础音频
     *
     * @param chunk     音频数据
     * @param chunkSize 数据长度
     * @return 混音后的音频
     */
    public short[] onProcess(byte[] chunk, int chunkSize);
}
