/*
 * Mutable record of one video's playback statistics: download bytes and time, the average speed
 * derived from them, buffer type, local-cache flag, file path and moov box size. downloadSize sets
 * bytes and time, merge sums them across reports, and calculateSpeed turns them into a speed.
 * dealwith fills fields from a VideoData. getMoovLength reads the box size from filePath on
 * demand.
 */
package com.zenvelor.videocache.statistics;

import android.text.TextUtils;

public class StatisticsVideoCacheData {

    private float avgDownloadSpeed = 0;
    /**
     * Stays 2 until setUserCache or dealwith changes it; setUserCache gives 0 for user cache and 1
     * otherwise.
     */
    private int bufferType = 2;
    private String url;
    private String filePath;
    private long moovLength = 0;
    public static final int DEFAULT_MOOV_LENGTH = 0;
    /**
     * -1 means unknown, 1 present and 0 absent; isHasLocalCache is true only for 1.
     */
    private int hasLocalCacheFlag = -1;

    // download byte size
    private long downloadByteSize = 0;
    // download millis
    private long downloadMillis = 0L;

    public boolean isHasLocalCache() {
        return hasLocalCacheFlag == 1;
    }

    public void setHasLocalCache(int hasLocalCache) {
        this.hasLocalCacheFlag = hasLocalCache;
    }

    public float getAvgDownloadSpeed() {
        return avgDownloadSpeed;
    }

    public void setAvgDownloadSpeed(float avgDownloadSpeed) {
        this.avgDownloadSpeed = avgDownloadSpeed;
    }

    public int getBufferType() {
        return bufferType;
    }

    public void setUserCache(boolean isUserCache) {
        this.bufferType = isUserCache ? 0 : 1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void calculateSpeed() {
        // A zero or negative time gives speed 0 instead of a division by zero.
        if (downloadMillis > 0) {
            // Result is kilobytes per second: 2048000 bytes over 2000 ms gives 2048000 / 2 / 1024
            // = 1000.
            avgDownloadSpeed = (float) downloadByteSize / ((float) downloadMillis / 1000F) / 1024F;
        } else {
            avgDownloadSpeed = 0F;
        }
    }

    public void dealwith(VideoData videoData, boolean init) {
        if (videoData == null) {
            return;
        }
        // Only a fresh record takes buffer type and cache flag from the video; a record built from
        // earlier reports keeps its own.
        if (init) {
            bufferType = videoData.getBufferType();
            hasLocalCacheFlag = videoData.getHasLocalCacheFlag();
        }
        String fileUri = videoData.getFileUri();

        // filePath and url are replaced only when the video has a parsed uri, and url becomes the
        // original address, not the proxy one.
        if (!TextUtils.isEmpty(fileUri)) {
            filePath = videoData.getFilePath();
            url = videoData.getOriginalUrl();
        }
    }

    public void downloadSize(long downloadSize, long millis) {
        // Overwrites the values rather than adding to them; totals across reports come from merge.
        this.downloadByteSize = downloadSize;
        downloadMillis = millis;
    }

    /**
     * Takes url, buffer type and cache flag from the other record but adds its bytes and time.
     * avgDownloadSpeed, filePath and moovLength stay as this record's.
     */
    public void merge(StatisticsVideoCacheData statisticsData) {
        this.url = statisticsData.url;
        this.bufferType = statisticsData.bufferType;
        this.downloadMillis += statisticsData.downloadMillis;
        this.downloadByteSize += statisticsData.downloadByteSize;
        this.hasLocalCacheFlag = statisticsData.hasLocalCacheFlag;
    }

    /**
     * Copies all eight fields one by one into a new object.
     */
    public static StatisticsVideoCacheData copy(StatisticsVideoCacheData data) {
        StatisticsVideoCacheData copyData = new StatisticsVideoCacheData();
        copyData.avgDownloadSpeed = data.avgDownloadSpeed;
        copyData.downloadByteSize = data.downloadByteSize;
        copyData.downloadMillis = data.downloadMillis;
        copyData.bufferType = data.bufferType;
        copyData.url = data.url;
        copyData.moovLength = data.moovLength;
        copyData.filePath = data.filePath;
        copyData.hasLocalCacheFlag = data.hasLocalCacheFlag;
        return copyData;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getMoovLength() {
        // While the value is still 0 the file is read on every call, and a result of 0 (box not
        // found or error) leaves it at the default.
        if (isMoovLengthDefault()) {
            moovLength = MoovUtil.getMoovLength(filePath);
        }
        return moovLength;
    }

    public boolean isMoovLengthDefault() {
        return DEFAULT_MOOV_LENGTH == moovLength;
    }

    public void setMoovLength(long moovLength) {
        this.moovLength = moovLength;
    }

    @Override
    public String toString() {
        return "StatisticsVideoCacheData{" +
                "avgDownloadSpeed=" + avgDownloadSpeed +
                ", bufferType=" + bufferType +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", moovLength=" + moovLength +
                ", downloadByteSize=" + downloadByteSize +
                ", downloadMillis=" + downloadMillis +
                ", hasLocalCacheFlag=" + hasLocalCacheFlag +
                '}';
    }
}
