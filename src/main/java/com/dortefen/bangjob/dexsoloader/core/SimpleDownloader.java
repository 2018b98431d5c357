package com.dortefen.bangjob.dexsoloader.core;

import android.app.Application;

import com.dortefen.bangjob.dexsoloader.download.DownloadRequest;
import com.dortefen.bangjob.dexsoloader.download.Downloader;
import com.dortefen.bangjob.dexsoloader.download.IDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The default downloader: fetches the request's address over HTTP into its folder and name, on
 * the calling thread (the loader calls it from its own).
 */
public class SimpleDownloader implements Downloader {

    @Override
    public void startDownload(Application application, DownloadRequest request, IDownloadCallback callback) {
        HttpURLConnection connection = null;
        try {
            // A non-HTTP address fails the cast, and that is reported as -1 like any other
            // exception.
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            int code = connection.getResponseCode();
            // Only a 200 is saved; any other status goes to failed with that code and no file is
            // written.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.failed(code, "HTTP " + code);
                return;
            }
            File file = new File(request.getFileDir(), request.getFileName());
            file.getParentFile().mkdirs();
            // A file of the same name is overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            callback.success(request.getUrl(), file.getAbsolutePath());
        } catch (Exception e) {
            // Any exception, from connecting to writing, is reported as -1 with the exception's
            // text.
            callback.failed(-1, String.valueOf(e));
        } finally {
            // The connection is dropped on every path, whether the download succeeded or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
