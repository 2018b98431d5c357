package com.dortefen.bangjob.dexsoloader.download;

/**
 * The end of a download: the file's path in its cache, or the failure.
 */
public interface IDownloadCallback {
    /**
     * cachePath is the saved file's absolute path.
     */
    void success(String url, String cachePath);

    /**
     * statusCode is the HTTP status, or -1 when an exception ended the download.
     */
    void failed(int statusCode, String statusMessage);
}
