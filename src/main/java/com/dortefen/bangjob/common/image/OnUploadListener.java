/*
 * Upload callbacks keyed by path: start, percent progress, result URL and cancel.
 */
package com.dortefen.bangjob.common.image;

public interface OnUploadListener {
    void onStart(String path);
    void onFinished(String path, String url);
    void onCanceled(String path);
    void onProgressChanged(String path, int percent);
}
