package com.dortefen.client.core.download;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into a file of the given folder, reporting start, progress, end or cancel to
 * its listener. Each instance is meant to run once.
 */
public class DownloadTask implements ITask {
    public static final int RUNNABLE = 0;
    public static final int RUNNING = 1;
    public static final int DEAD = 3;

    private final String mDownloadUrl;
    private final String mDownloadDir;
    private final String mDownloadName;
    private final OnDownLoadListener mListener;
    private volatile int status = RUNNABLE;
    private volatile boolean canceled;

    private DownloadTask(String downloadUrl, String downloadDir, String downloadName, OnDownLoadListener listener) {
        this.mDownloadUrl = downloadUrl;
        this.mDownloadDir = downloadDir;
        this.mDownloadName = downloadName;
        this.mListener = listener;
    }

    @Override
    public void run() {
        status = RUNNING;
        File file = new File(mDownloadDir, mDownloadName);
        String path = file.getAbsolutePath();
        if (mListener != null) mListener.onStart(mDownloadUrl, path);
        InputStream input = null;
        FileOutputStream output = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(mDownloadUrl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("response code " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            input = conn.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long count = 0;
            int progress = 0;
            int len;
            while ((len = input.read(buffer)) != -1) {
                if (canceled) {
                    throw new IllegalStateException("canceled");
                }
                output.write(buffer, 0, len);
                count += len;
                if (total > 0 && mListener != null && (int) (count * 100 / total) != progress) {
                    progress = (int) (count * 100 / total);
                    mListener.onProgressChanged(mDownloadUrl, path, progress);
                }
            }
            output.flush();
            CloseUtils.closeQuietly(input, output);
            if (mListener != null) mListener.onFinished(mDownloadUrl, path);
        } catch (Exception e) {
            CloseUtils.closeQuietly(input, output);
            file.delete();
            Logger.td(getClass().getSimpleName(), "Exception", e);
            if (mListener != null) mListener.onCanceled(mDownloadUrl, path);
        } finally {
            status = DEAD;
        }
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isDead() {
        return status == DEAD;
    }

    @Override
    public boolean isRunning() {
        return status == RUNNING;
    }

    public static class Builder {
        private String mDownloadUrl;
        private String mDownloadDir;
        private String mDownloadName;
        private OnDownLoadListener mListener;

        public Builder setDownloadUrl(String downloadUrl) {
            this.mDownloadUrl = downloadUrl;
            return this;
        }

        public Builder setDownloadDir(String downloadDir) {
            this.mDownloadDir = downloadDir;
            return this;
        }

        public Builder setDownloadName(String downloadName) {
            this.mDownloadName = downloadName;
            return this;
        }

        public Builder setDownloadListener(OnDownLoadListener listener) {
            this.mListener = listener;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(mDownloadUrl, mDownloadDir, mDownloadName, mListener);
        }
    }

    public interface OnDownLoadListener {
        void onStart(String url, String downLoadFilePath);

        void onFinished(String url, String downLoadFilePath);

        /**
         * Called when the download fails or is cancelled.
         */
        void onCanceled(String url, String downLoadFilePath);

        void onProgressChanged(String url, String downLoadFilePath, int progress);
    }
}
