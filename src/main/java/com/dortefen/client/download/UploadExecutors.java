/*
 * Runs UploadWorker tasks on a lazily created cached thread pool and tracks one worker per local
 * file path in a concurrent map, so a file is not uploaded twice at once. upload() prunes dead
 * workers, returns early if the path's worker has not died, and otherwise builds a worker, makes
 * itself the worker's listener, stores it and submits it. Worker events carry the upload URL and
 * the file path; this class drops the path's entry on finish or cancel and forwards the event,
 * without the URL, to the listener registered for that URL by setOnUploadListener. Stopping runs
 * on a new thread.
 */
package com.dortefen.client.download;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadExecutors implements UploadWorker.OnUploadListener {

    /**
     * volatile so the double-checked locking in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile UploadExecutors singleton;

    private ExecutorService executor;

    /**
     * Keyed by local file path, not by upload URL.
     */
    private Map<String, UploadWorker> workers = new ConcurrentHashMap<>();

    /**
     * One listener per upload URL, shared by every file sent to that URL; entries stay until
     * replaced.
     */
    private Map<String, OnUploadListener> mOnUploadListeners = new HashMap<>();

    public interface OnUploadListener {
        void onStart(String path);

        void onProgressChanged(String path, int progress);

        void onFinished(String path, String responseData);

        void onCanceled(String path);
    }

    private UploadExecutors() {

    }

    public static UploadExecutors getInstance() {
        if (singleton == null) {
            synchronized (UploadExecutors.class) {
                if (singleton == null) {
                    singleton = new UploadExecutors();
                }
            }
        }

        return singleton;
    }

    public void upload(String url, String path, long range, UploadWorker.HttpURLConnectionConfig httpURLConnectionConfig, Map<String, String> params, String customData) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        clearWorks();

        // Keyed by path, so the same file sent to two URLs starts only one worker while the first
        // lives.
        UploadWorker worker = workers.get(path);
        if (worker != null && !worker.isDead()) {
            return;
        }

        worker = new UploadWorker(url, path, range, httpURLConnectionConfig, params, customData);
        worker.setOnUploadListener(this);
        // Stored before execute so the worker's finish or cancel callback finds the entry to
        // remove.
        workers.put(path, worker);

        executor.execute(worker);
    }

    public void upload(String url, String path, UploadWorker.HttpURLConnectionConfig httpURLConnectionConfig, Map<String, String> params, String customData) {
        // Passes 0 as the range.
        upload(url, path, 0, httpURLConnectionConfig, params, customData);
    }

    /**
     * Drops workers whose doUpload has ended so their paths can be uploaded again.
     */
    public void clearWorks() {
        Iterator<Map.Entry<String, UploadWorker>> iterator = workers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, UploadWorker> item = iterator.next();
            UploadWorker worker = item.getValue();
            if (worker != null && worker.isDead()) {
                iterator.remove();
            }
        }
    }

    public void shutdownAll() {
        // The caller returns at once; cancelling and clearing happen later on this new thread.
        new Thread() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, UploadWorker>> iterator = workers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, UploadWorker> item = iterator.next();
                    UploadWorker worker = item.getValue();
                    if (worker != null) {
                        worker.cancel();
                    }
                }

                workers.clear();
            }
        }.start();
    }

    /**
     * The map is keyed by file path, so url must be the path given to upload for a worker to be
     * found.
     */
    public void shutdown(final String url) {
        new Thread() {
            @Override
            public void run() {
                UploadWorker worker = workers.remove(url);
                if (worker != null) {
                    worker.cancel();
                }
            }
        }.start();
    }

    @Override
    public void onStart(String url, String path) {
        if (null != mOnUploadListeners) {
            // The listener is looked up by upload URL; with none registered the event is dropped.
            OnUploadListener l = mOnUploadListeners.get(url);
            if (null != l) {
                l.onStart(path);
            }
        }
    }

    @Override
    public void onFinished(String url, String path, String responseData) {
        // Dropping the path's entry lets the same file be uploaded again without waiting for
        // clearWorks.
        if (workers.containsKey(path)) {
            workers.remove(path);
        }
        if (null != mOnUploadListeners) {
            OnUploadListener l = mOnUploadListeners.get(url);
            if (null != l) {
                l.onFinished(path, responseData);
            }
        }
    }

    @Override
    public void onCanceled(String url, String path) {
        // Also reached when the server answers outside 2xx, since the worker reports that as
        // canceled.
        if (workers.containsKey(path)) {
            workers.remove(path);
        }
        if (null != mOnUploadListeners) {
            OnUploadListener l = mOnUploadListeners.get(url);
            if (null != l) {
                l.onCanceled(path);
            }
        }
    }

    @Override
    public void onProgressChanged(String url, String path, int progress) {
        if (null != mOnUploadListeners) {
            OnUploadListener l = mOnUploadListeners.get(url);
            if (null != l) {
                l.onProgressChanged(path, progress);
            }
        }
    }

    public void setOnUploadListener(String url, OnUploadListener l) {
        // Replaces any listener already registered for this URL.
        mOnUploadListeners.put(url, l);
    }
}
