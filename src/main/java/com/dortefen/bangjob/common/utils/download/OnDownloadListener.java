/*
 * Callbacks a caller registers per URL with FileDevice to follow one download.
 */
package com.dortefen.bangjob.common.utils.download;

/**
 * 主要功能：下载监听
 */
public interface OnDownloadListener {
    void onStart(String url);

    void onFinished(String url);

    void onCanceled(String url);

    void onProgressChanged(String url,int progress);
}
