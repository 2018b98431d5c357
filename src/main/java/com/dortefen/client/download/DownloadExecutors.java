/*
 * Runs DownloadWorker tasks on a lazily created cached thread pool and tracks one worker per
 * download URL in a concurrent map, so a URL is not fetched twice while its worker is alive.
 * download() prunes dead workers, returns early if the URL's worker has not died, and otherwise
 * builds a worker, makes itself the worker's listener, stores it and submits it. Worker events
 * come back through this object, which drops the URL's entry on finish or cancel and forwards each
 * event to the one listener set by setOnDownLoadListener. Stopping runs on a new thread that
 * cancels the workers and removes them from the map.
 */
package com.dortefen.client.download;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理下载线程池，避免多个线程同时下载一个文件
 * 简化下载步骤，开发者只需初始化下载链接、存放文件路径和文件名即可
 * <br />
 * 可多文件下载。eg：DownloadExecutors.getInstance().download('http://***.com/a.jpg', '/storage/sdcard0/APP/cache/', 'a.jpg')
 */
public class DownloadExecutors implements DownloadWorker.OnDownLoadListener {

    /**
     * volatile so that the double-checked locking in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile DownloadExecutors singleton;

    /**
     * Created on the first download; a cached pool starts a new thread when none is idle, so
     * downloads run side by side.
     */
    private ExecutorService executor;

    // 记录正在下载的或依然活着的线程
    private Map<String, DownloadWorker> workers = new ConcurrentHashMap<String, DownloadWorker>();

    /**
     * A single listener that receives events for every URL; while it is null, events are dropped.
     */
    private OnDownLoadListener mOnDownLoadListener;


    /**
     * path in each callback is the directory string joined with the file name, as built by
     * DownloadWorker.getPath.
     */
    public interface OnDownLoadListener {
        void onStart(String url, String path);

        void onProgressChanged(String url, String path, int progress);

        void onFinished(String url, String path);

        void onCanceled(String url, String path);
    }

    private DownloadExecutors() {

    }

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static DownloadExecutors getInstance() {
        if (singleton == null) {
            synchronized (DownloadExecutors.class) {
                if (singleton == null) {
                    singleton = new DownloadExecutors();
                }
            }
        }

        return singleton;
    }

    /**
     * 下载
     *
     * @param downloadUrl  完整的下载链接
     * @param downloadDir  完整的文件存放路径:/storage/sdcard0/APP/cache/，末尾的'/'很重要
     * @param downloadName 存放至路径下的文件名
     * @param range        断点下载
     */
    public void download(String downloadUrl, String downloadDir, String downloadName, long range) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        // Pruning first lets a URL whose earlier worker has ended, whether finished, failed or
        // canceled, be downloaded again.
        clearWorks();

        // The key is the URL alone, so a second call with the same URL but another directory or
        // name returns without starting anything while the first worker lives.
        DownloadWorker worker = workers.get(downloadUrl);
        // A worker that is queued but not yet running is kept as well, so the same URL is not
        // downloaded twice.
        if (worker != null && !worker.isDead()) {
            return;
        }

        worker = new DownloadWorker(downloadUrl, downloadDir, downloadName, range);
        worker.setOnDownLoadListener(this);
        // The entry is stored before execute, so the worker's onFinished or onCanceled callback
        // finds it to remove.
        workers.put(downloadUrl, worker);

        executor.execute(worker);
    }

    public void download(String downloadUrl, String downloadDir, String downloadName) {
        // A range of 0 downloads the whole file and overwrites any existing file.
        download(downloadUrl, downloadDir, downloadName, 0);
    }

    /**
     * 清除已经下载完成或非存活线程
     */
    public void clearWorks() {
        // ConcurrentHashMap allows removal through this iterator while other threads add or remove
        // entries.
        Iterator<Map.Entry<String, DownloadWorker>> iterator = workers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadWorker> item = iterator.next();
            DownloadWorker worker = item.getValue();
            if (worker != null && worker.isDead()) {
                iterator.remove();
            }
        }
    }

    /**
     * 停止所有下载
     */
    public void shutdownAll() {
        // The caller returns at once; the cancel calls and the clearing happen later on this new
        // thread.
        new Thread() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, DownloadWorker>> iterator = workers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, DownloadWorker> item = iterator.next();
                    DownloadWorker worker = item.getValue();
                    if (worker != null) {
                        // cancel sets the worker's flag and closes its streams; the worker then
                        // reports onCanceled.
                        worker.cancel();
                    }
                }

                workers.clear();
            }
        }.start();
    }

    /**
     * 停止所指定下载
     *
     * @param url 要停止下载的链接
     */
    public void shutdown(final String url) {
        new Thread() {
            @Override
            public void run() {
                // Removing before cancelling means the worker's later onCanceled callback finds no
                // entry left to remove.
                DownloadWorker worker = workers.remove(url);
                if (worker != null) {
                    worker.cancel();
                }
            }
        }.start();
    }

    @Override
    public void onStart(String url, String path) {
        if (mOnDownLoadListener != null) {
            mOnDownLoadListener.onStart(url, path);
        }
    }

    @Override
    public void onFinished(String url, String path) {
        // Dropping the entry here lets the same URL be downloaded again without waiting for
        // clearWorks.
        if (workers.containsKey(url)) {
            workers.remove(url);
        }
        if (mOnDownLoadListener != null) {
            mOnDownLoadListener.onFinished(url, path);
        }
    }

    @Override
    public void onCanceled(String url, String path) {
        if (workers.containsKey(url)) {
            workers.remove(url);
        }
        if (mOnDownLoadListener != null) {
            mOnDownLoadListener.onCanceled(url, path);
        }
    }

    @Override
    public void onProgressChanged(String url, String path, int progress) {
        if (mOnDownLoadListener != null) {
            mOnDownLoadListener.onProgressChanged(url, path, progress);
        }
    }


    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnDownLoadListener(OnDownLoadListener l) {
        mOnDownLoadListener = l;
    }
}
