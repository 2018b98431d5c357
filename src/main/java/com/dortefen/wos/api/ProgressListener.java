package com.dortefen.wos.api;

/**
 * 进度监听
 * <p/>
 */
public interface ProgressListener {

    /**
     * 进度的回调
     *
     * @param uploadedBytes 已经传输的字节
     * @param totalBytes    总的字节大小
     */
    void onProgress(long uploadedBytes, long totalBytes);
}
