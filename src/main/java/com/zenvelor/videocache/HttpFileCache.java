package com.zenvelor.videocache;

import com.zenvelor.videocache.downloadJson.ConfigManager;
import com.zenvelor.videocache.file.FileCache;
import com.zenvelor.videocache.log.WLogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Writes downloaded chunks into the cache file on its own thread, so that the player gets them
 * without waiting for the disk, and records each written range. Once the whole source is cached
 * the file is completed. It owns the file cache and the range store from then on: shutdown writes
 * what is queued and closes both.
 */
class HttpFileCache {
    private static final String TAG = "HttpFileCache";

    private final FileCache fileCache;
    private final ConfigManager configManager;
    private final long totalLength;
    /**
     * A single thread, so chunks are written and recorded in the order they were submitted.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private boolean shutDown;

    HttpFileCache(FileCache fileCache, ConfigManager configManager, long totalLength) {
        this.fileCache = fileCache;
        this.configManager = configManager;
        this.totalLength = totalLength;
    }

    /** Queues length bytes of data for the file at offset. */
    synchronized void submit(final byte[] data, final int length, final long offset) {
        // Chunks submitted after shutdown are dropped.
        if (shutDown) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The array is read when the task runs, not when it is submitted, so the
                    // caller must not write into it again.
                    fileCache.write(data, offset, length);
                    // A range is recorded only after its bytes were written, so every recorded
                    // range is in the file.
                    configManager.insertElement(offset, offset + length);
                    // Checked only for the chunk that reaches the end. For example, with
                    // totalLength 1000, a chunk at 900 of length 100 reaches 1000.
                    if (totalLength > 0 && offset + length >= totalLength && configManager.isDownloadComplete()) {
                        fileCache.complete();
                    }
                } catch (ProxyCacheException e) {
                    // A failed write is logged and its range is not recorded.
                    WLogUtils.e(TAG, "write at " + offset + " failed: " + e.getMessage());
                }
            }
        });
    }

    synchronized void shutdown() {
        if (shutDown) {
            return;
        }
        shutDown = true;
        writer.shutdown();
        try {
            // Waits at most 10 seconds for queued writes, then closes the store and the file.
            writer.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        configManager.close();
        try {
            fileCache.close();
        } catch (ProxyCacheException e) {
            WLogUtils.e(TAG, "close failed: " + e.getMessage());
        }
    }
}
