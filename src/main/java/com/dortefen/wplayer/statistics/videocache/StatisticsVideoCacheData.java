/*
 * Mutable statistics record for one playback, identified by playId. downloadSize sets the bytes
 * and milliseconds of one report, merge sums them across reports, and calculateSpeed turns them
 * into an average in KB/s. dealwith fills in the file path and URL from a VideoData. The moov
 * length is read from the file lazily by getMoovLength while it still equals DEFAULT_MOOV_LENGTH.
 */
package com.dortefen.wplayer.statistics.videocache;

import android.text.TextUtils;

/**
 * 视频缓存统计数据类
 */

public class StatisticsVideoCacheData {

    /**
     * Zero marks the moov length as not yet read; because MoovUtil also returns 0 on failure, a
     * failed read is retried on the next getMoovLength call.
     */
    public static final int DEFAULT_MOOV_LENGTH = 0;

    // 下载平均速度，单位：KB/s
    private float avgDownloadSpeed = 0F;

    // 缓存类型，默认为2
    private int bufferType = 2;

    // url
    private String url;

    private String playId;

    private String filePath;

    // moov长度，因为需要读文件，所以按需读取
    private long moovLength = DEFAULT_MOOV_LENGTH;

    // 本地是否有缓存
    private int hasLocalCacheFlag = -1;

    // 播放器请求数据后收到第一个数据包的时间
    public long receiveFirstPacket = -1;

    // 下载数据总大小，用于计算平均下载速度，单位：字节
    private long downloadByteSize = 0L;

    // 总时长，用于计算平均下载速度，单位：毫秒
    private long downloadMillis = 0L;

    /**
     * The flag is -1 for unknown, 1 when a local cache exists and 0 when none does; only 1 returns
     * true.
     */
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

    /**
     * Returns 2 until setUserCache or dealwith sets it, then 0 when the cache was used and 1
     * otherwise.
     */
    public int getBufferType() {
        return bufferType;
    }

    public void setUserCache(boolean userCache) {
        this.bufferType = userCache ? 0 : 1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 计算速度，速度=总大小/总时长
     */
    public void calculateSpeed() {
        // Bytes are divided by seconds, then by 1024; for example 2048000 bytes over 4000 ms gives
        // 2048000 / 4 / 1024 = 500 KB/s. Zero or negative millis yields 0 instead of a division.
        avgDownloadSpeed = downloadMillis > 0 ?
                ((float) downloadByteSize) / (downloadMillis / 1000F) / 1024F : 0F;
    }

    /**
     * 处理VideoData
     *
     * @param videoData 视频数据
     * @param forceUpdateFilePath 是否第一次使用，是则更新bufferType和hasLocalCacheFlag
     */
    public void dealwith(VideoData videoData, boolean forceUpdateFilePath) {
        if (videoData == null) {
            return;
        }

        // This replaces even a flag set just before through setHasLocalCache, as
        // StatisticsCacheManager.getStatisticsData does.
        if (forceUpdateFilePath) {
            bufferType = videoData.getBufferType();
            hasLocalCacheFlag = videoData.getHasLocalCacheFlag();
        }

        // The file path and original URL are copied only when fileUri is non-empty; with an empty
        // uri both keep their current values.
        if (!TextUtils.isEmpty(videoData.getFileUri())) {
            filePath = videoData.getFilePath();
            url = videoData.getOriginalUrl();
        }
    }

    /**
     * 下载数据
     *
     * @param _downloadByteSize 下载大小
     * @param _downloadMillis 下载时长
     */
    public void downloadSize(long _downloadByteSize, long _downloadMillis) {
        // The values are replaced, not added; totals across reports are built by merge when
        // StatisticsCacheManager.putData finds an earlier entry with the same playId.
        this.downloadByteSize = _downloadByteSize;
        this.downloadMillis = _downloadMillis;
    }

    /**
     * 合并
     *
     * @param save 被合并的对象
     */
    public void merge(StatisticsVideoCacheData save) {
        // The older record's url replaces this one's even when it is null, and a positive older
        // receiveFirstPacket is kept in preference to this one's.
        this.url = save.url;
        this.downloadMillis += save.downloadMillis;
        this.downloadByteSize += save.downloadByteSize;
        if (save.receiveFirstPacket > 0) {
            this.receiveFirstPacket = save.receiveFirstPacket;
        }
    }

    public static StatisticsVideoCacheData copy(StatisticsVideoCacheData save) {
        // Every field is copied, and each is a primitive or a String, so the copy shares no
        // mutable state with save.
        StatisticsVideoCacheData copy = new StatisticsVideoCacheData();
        copy.avgDownloadSpeed = save.avgDownloadSpeed;
        copy.downloadByteSize = save.downloadByteSize;
        copy.downloadMillis = save.downloadMillis;
        copy.bufferType = save.bufferType;
        copy.url = save.url;
        copy.moovLength = save.moovLength;
        copy.filePath = save.filePath;
        copy.hasLocalCacheFlag = save.hasLocalCacheFlag;
        copy.receiveFirstPacket = save.receiveFirstPacket;
        copy.playId = save.playId;
        return copy;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * moov_length
     *
     * @return moov
     */
    public long getMoovLength() {
        // The file is read only while the length is still 0, so a positive result is cached and
        // later calls skip the file.
        if (isMoovLengthDefault()) {
            // 需要获取
            this.moovLength = MoovUtil.getMoovLength(filePath);
        }

        return moovLength;
    }

    /**
     * @return moov length是否需要获取
     */
    public boolean isMoovLengthDefault() {
        return DEFAULT_MOOV_LENGTH == moovLength;
    }

    public void setMoovLength(long moovLength) {
        this.moovLength = moovLength;
    }

    public long getReceiveFirstPacket() {
        return receiveFirstPacket;
    }

    /**
     * 如果receiveFirstPacket是>0的数据，就不重新设置
     */
    public void setReceiveFirstPacket(long receiveFirstPacket) {
        if (this.receiveFirstPacket > 0) {
            return;
        }

        this.receiveFirstPacket = receiveFirstPacket;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    @Override
    public String toString() {
        return "StatisticsVideoCacheData{" +
                "avgDownloadSpeed=" + avgDownloadSpeed +
                ", bufferType=" + bufferType +
                ", url='" + url + '\'' +
                ", playId='" + playId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", moovLength=" + moovLength +
                ", hasLocalCacheFlag=" + hasLocalCacheFlag +
                ", receiveFirstPacket=" + receiveFirstPacket +
                ", downloadByteSize=" + downloadByteSize +
                ", downloadMillis=" + downloadMillis +
                '}';
    }
}
