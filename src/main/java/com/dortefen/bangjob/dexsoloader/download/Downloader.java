package com.dortefen.bangjob.dexsoloader.download;

import android.app.Application;

/**
 * Fetches the plug-in archive that a request names.
 */
public interface Downloader {
    /**
     * The result comes back through the callback, not as a return value.
     */
    void startDownload(Application application, DownloadRequest request, IDownloadCallback callback);
}
