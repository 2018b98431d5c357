/*
 * Downloads one URL into a file, optionally resuming at a byte offset by sending a Range header
 * and appending to the file. run reports onStart, marks the worker RUNNING and calls doDownLoad,
 * which copies the response to the file in 1 KB chunks, reports an integer percentage whenever it
 * changes, and in a finally block marks the worker DEAD whatever the outcome. cancel may be called
 * from another thread: it sets a volatile flag and closes both streams, so the copy loop stops
 * either at its flag check or through an exception. Cancellation and every exception, such as a
 * bad URL or a failed connection, are reported as onCanceled, and only a complete copy as
 * onFinished.
 */
package com.dortefen.client.download;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadWorker implements Runnable {
    private String mDownloadUrl;
    private String mDownloadDir;
    private String mDownloadName;

    /**
     * volatile so that cancel, called on another thread, sees the streams opened by the download
     * thread.
     */
    private volatile OutputStream mOutput;

    private volatile InputStream mInput;

    /**
     * Checked before each read in the copy loop.
     */
    private volatile boolean mCanceled;

    /**
     * Byte offset to resume from; 0 means a fresh download that overwrites the file.
     */
    private long mRange;
    /**
     * Last reported percentage; as it starts at 0, the first event fires only once progress
     * reaches 1%.
     */
    private int mProgress;

    private OnDownLoadListener mOnDownLoadListener;

    public static final int RUNNABLE = 0;
    public static final int RUNNING = 1;
    public static final int DEAD = 3;
    /**
     * Moves RUNNABLE, then RUNNING, then DEAD; volatile so isDead on another thread sees the
     * change.
     */
    private volatile int status = RUNNABLE;

    public interface OnDownLoadListener {
        void onStart(String url, String path);

        void onProgressChanged(String url, String path, int progress);

        void onFinished(String url, String path);

        void onCanceled(String url, String path);
    }

    public DownloadWorker() {

    }

    public DownloadWorker(String downloadUrl, String downloadDir, String downloadName) {
        mDownloadUrl = downloadUrl;
        mDownloadDir = downloadDir;
        mDownloadName = downloadName;
    }

    public DownloadWorker(String downloadUrl, String downloadDir, String downloadName, long range) {
        mDownloadUrl = downloadUrl;
        mDownloadDir = downloadDir;
        mDownloadName = downloadName;
        mRange = range;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setDownloadDir(String downloadDir) {
        mDownloadDir = downloadDir;
    }

    public void setDownloadName(String downloadName) {
        mDownloadName = downloadName;
    }

    public void setRange(long range) {
        mRange = range;
    }

    @Override
    public void run() {
        if (mOnDownLoadListener != null) {
            // onStart is reported while the status is still RUNNABLE.
            mOnDownLoadListener.onStart(mDownloadUrl, getPath());
        }
        status = RUNNING;

        doDownLoad(mDownloadUrl, mDownloadDir, mDownloadName, mRange);
    }

    /**
     * 线程是否已结束
     */
    public boolean isDead() {
        // True once doDownLoad's finally block has run, on success, failure or cancellation alike.
        return status == DEAD;
    }

    public boolean isRunning() {
        // A worker that has been created but not yet run reports false here and from isDead.
        return status == RUNNING;
    }

    public void doDownLoad(String downloadUrl, String downloadDir, String downloadName) {
        doDownLoad(downloadUrl, downloadDir, downloadName, 0);
    }

    public void doDownLoad(String downloadUrl, String downloadDir, String downloadName, long range) {
        long cLength;

        Log.d("DownloadWorker", "[doDownLoad] downloadUrl = " + downloadUrl);
        Log.d("DownloadWorker", "[doDownLoad] downloadDir = " + downloadDir);
        Log.d("DownloadWorker", "[doDownLoad] downloadName = " + downloadName);

        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();

            // Asks the server for the bytes from offset range to the end.
            connection.setRequestProperty("Range", "bytes= " + range + "-");// 断点续传
            connection.connect();

            // The response length covers only the remaining bytes, so adding range gives the full
            // size: with range 4000 and 6000 bytes remaining, cLength is 10000.
            cLength = connection.getContentLength() + range;
            // 下载路径
            mInput = new BufferedInputStream(connection.getInputStream());

            // 保存的文件
            File file = new File(downloadDir);
            // mkdirs also creates any missing parent directories.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }

            // 写入到文件
            mOutput = new FileOutputStream(downloadDir + downloadName, (range > 0 ? true : false));
            // The file is opened in append mode only when range > 0, so resumed bytes follow those
            // already on disk.
            byte[] buffer = new byte[1024];
            int len;
            int progress;
            // A stream closed by cancel can also make read or write throw, which lands in the
            // catch block.
            while (!mCanceled && (len = mInput.read(buffer)) != -1) {
                range += len;
                // range now counts all bytes held so far; 4500 of 10000 gives 45. The long
                // multiply before the divide keeps the percentage exact to the unit.
                progress = (int) ((range * 100) / cLength);

                // Reported only on change, so a download yields at most about one hundred progress
                // events, each before its chunk is written.
                if (mProgress != progress && mOnDownLoadListener != null) {
                    mOnDownLoadListener.onProgressChanged(mDownloadUrl, getPath(), progress);
                }
                mProgress = progress;
                mOutput.write(buffer, 0, len);
            }

            // cancel again closes the streams, ignoring errors, and the thrown exception routes to
            // the catch block so onCanceled is reported instead of onFinished.
            if (mCanceled) {
                cancel();
                throw new IOException("Download canceled");
            }

            mOutput.flush();

            mOutput.close();
            mInput.close();

            if (mOnDownLoadListener != null) {
                mOnDownLoadListener.onFinished(mDownloadUrl, getPath());
            }
        } catch (Exception e) {
            // Any exception, including the one thrown for cancellation, is reported as onCanceled.
            if (mOnDownLoadListener != null) {
                mOnDownLoadListener.onCanceled(mDownloadUrl, getPath());
            }
        } finally {
            // onFinished or onCanceled has already run when this sets DEAD, so clearWorks may
            // still see the worker alive during those callbacks.
            status = DEAD;
        }
    }

    /**
     * Exceptions from close are ignored, so this can be called more than once, as doDownLoad does
     * after the loop.
     */
    public void cancel() {
        mCanceled = true;
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (Exception e) {
            }
        }

        if (mInput != null) {
            try {
                mInput.close();
            } catch (Exception e) {
            }
        }
    }

    public void setOnDownLoadListener(OnDownLoadListener l) {
        mOnDownLoadListener = l;
    }

    public String getPath() {
        // Plain concatenation, so the directory must end with a separator: "/a/" and "b.jpg" give
        // "/a/b.jpg".
        return mDownloadDir + mDownloadName;
    }

}
