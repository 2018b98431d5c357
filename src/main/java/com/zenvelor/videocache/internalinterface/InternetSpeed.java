/*
 * Measures download speed over time windows. Callers feed byte counts into update, which adds them
 * up from the window's start time. Once the interval passes or the file ends, it reports bytes per
 * second to the callback and clears the window. updateMillisIfNeeded can open a window early and
 * records whether that window began at offset 0.
 */
package com.zenvelor.videocache.internalinterface;

import android.os.SystemClock;

/**
 * 统计网速的
 */
public class InternetSpeed {
    //统计网速小于1秒的时候为无效时间
    private static final String TAG = "InternetSpeed";
    /**
     * A window closed by the end of the file that is shorter than this is dropped, unless it
     * started at offset 0.
     */
    private static final long MIN_STATISTICS_MILLIS=1000L;
    public static final long INVALID = 0;
    /**
     * INVALID (0) marks that no window is open, both for the running byte count and for the start
     * time.
     */
    private long downloadSize = INVALID;
    private long millis = INVALID;
    private boolean fileStart =false;
    private long intervalMillis=3*1000L;
    public InternetSpeed(){

    }
    public InternetSpeed(long intervalMillis){
        this.intervalMillis=intervalMillis;
    }


    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getMillis() {
        return millis;
    }
    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void updateMillisIfNeeded(long offset){
        if (millis == INVALID) {
            millis = SystemClock.elapsedRealtime();
            fileStart = offset == 0;
        }
    }
    public void update(long downloadSize, InternetSpeedCallback callback,boolean fileEnd) {
        if (millis == INVALID) {
            millis = SystemClock.elapsedRealtime();
        }
        this.downloadSize += downloadSize;
        long currentTime=SystemClock.elapsedRealtime() - millis;
        /**
         * 要看的数据非常少,时间非常短,那么后续数据也很少
         */
        if (fileEnd || currentTime >= intervalMillis) {
            // At the end of the file, a short window is reported only if it began at offset 0.
            // Otherwise, when the interval has not elapsed, it is discarded unreported.
            if ((fileEnd && (fileStart||currentTime >= MIN_STATISTICS_MILLIS))||(currentTime >= intervalMillis)) {
                // For example, 600000 bytes over 3000 ms gives 600000 / 3.0 = 200000 per second.
                // An elapsed time of 0 yields 0 instead of a division by zero.
                float internetSpeed=currentTime>0?(this.downloadSize / (currentTime / 1000f)):0;
                if(callback!=null){
                    callback.onInternetSpeedChanged(internetSpeed);
                }
            }
            // The reset runs whether or not a speed was reported, so the next update starts a
            // fresh window.
            resetStatus();
        }
    }
    private void resetStatus(){
        millis = INVALID;
        downloadSize = INVALID;
        fileStart =false;
    }

    @Override
    public String toString() {
        return "InternetSpeed{" +
                "downloadSize=" + downloadSize +
                ", millis=" + millis +
                ", fileStart=" + fileStart +
                ", intervalMillis=" + intervalMillis +
                '}';
    }
}
