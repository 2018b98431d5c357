/*
 * Downloads the file at zipUrl to outPath with one HTTP GET on a new background thread and reports
 * the outcome through IUpdateDownloaderCallback. startDownload starts the thread. MyRunnable
 * clears and recreates the target file, streams the response body into it, and then calls success
 * or failed exactly once. Both callbacks run on the worker thread, not on the caller's thread.
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

import android.util.Log;

import com.dortefen.job.dynamicupdate.utils.DUFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader {

    private String                    zipUrl;
    private String                    outPath;
    private IUpdateDownloaderCallback mCallback;

    public UpdateDownloader(String zipUrl, String outPath,
                            IUpdateDownloaderCallback mCallback) {
        this.zipUrl = zipUrl;
        this.outPath = outPath;
        this.mCallback = mCallback;
    }

    /**
     * Returns immediately; the result arrives later through the callback on the new thread.
     */
    public void startDownload() {
        Thread thread = new Thread(new MyRunnable());
        thread.start();
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            boolean flag = false;
            FileOutputStream out = null;
            InputStream in = null;
            try {

                // Clearing outPath happens before connecting, so it runs even when the server
                // later answers with a non-200 code.
                DUFileUtil.deleteFileDir(outPath);
                DUFileUtil.createNewFileAndParentDir(outPath);

                URL url = new URL(zipUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                // Only status 200 is accepted; any other code is logged and ends in failed().
                if (code == 200) {
                    in = connection.getInputStream();

                    out = new FileOutputStream(new File(outPath));
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies the body in 1024-byte chunks until end of stream; flag is set only
                    // after the whole body has been written and the file closed.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    out.close();
                    flag = true;
                } else {
                    Log.e("JSVersionManager",
                            "UpdateDownloader run: connection responseCode = "
                                    + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the partly written file is deleted before failed() is reported.
                DUFileUtil.deleteFileDir(outPath);
            } finally {
                // The finally block closes both streams again; out may already be closed on the
                // success path.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The callback runs after both streams are closed, so a success handler sees the
            // complete file.
            if (flag) {
                mCallback.success();
            } else {
                mCallback.failed();
            }
        }
    }

    /**
     * Package-private, so this type can be named only from within this package.
     */
    interface IUpdateDownloaderCallback {

        void success();

        void failed();
    }
}
