/*
 * Uploads statistics on a dedicated background thread. The singleton is a HandlerThread started in
 * its constructor, and its Handler runs on that thread's looper, so serialization and network
 * posting run off the caller's thread. uploadData queues a message, and handleMessage turns the
 * data into JSON, posts it, and requeues it on failure while retries remain.
 */
package com.dortefen.wplayer.statistics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 *
 * 描述 上传封装类
 */
class UploadManager extends HandlerThread implements Handler.Callback{

    private final static String TAG = "UploadManager";

    private static UploadManager mUploadManager;

    private  static final int MSG_WHAT = 1;

    private Handler mHandler = null;

    public static UploadManager getInstance() {
        if (mUploadManager == null) {
            synchronized (UploadManager.class) {
                if (mUploadManager == null) {
                    mUploadManager = new UploadManager();
                }
            }
        }
        return mUploadManager;
    }

    private UploadManager() {
        super("player_statistics_upload");
        start();
        // getLooper() blocks until the started thread has its looper, so start() must come first.
        mHandler = new Handler(getLooper(), this);
    }

    void uploadData(StatisticsData statisticsData) {
        Message message = mHandler.obtainMessage(MSG_WHAT, statisticsData);
        // First attempts are sent at once, while retries wait 1 second, which spaces out repeated
        // failures.
        mHandler.sendMessageDelayed(message,
                statisticsData.isRetry() ?  1000L : 0L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages of another kind, or carrying no StatisticsData, are ignored. Returning false
        // lets the Handler's own handleMessage run as well.
        if (MSG_WHAT == msg.what) {
            if (!(msg.obj instanceof StatisticsData)) {
                return false;
            }
            StatisticsData data = (StatisticsData) msg.obj;
            String json = JsonUtil.createJson(data);
            boolean testEnv = data.isTestEnv();
            Log.d(TAG, "statistics, json:" + json + "--testEnv:" + testEnv);
            InternetApi.Response response = InternetApi.postData(json, testEnv);
            Log.d(TAG, "statistics, response:" + response + "--data.retry:" + data.getRetry());
            // On a failed post the same object has its retry state advanced and is queued again
            // with the retry delay. needRetry decides when to stop.
            if (!response.success && data.needRetry()) {
                data.updateRetry();
                uploadData(data);
            }
        }
        return false;
    }

    /**
     * Drops every queued upload, including pending retries, but leaves the thread and its looper
     * running.
     */
    void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
