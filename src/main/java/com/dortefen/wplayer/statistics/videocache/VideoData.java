/*
 * Describes one video's source: its original and proxy URLs, the cache file path and uri, a
 * local-cache flag and a buffer type. StatisticsCacheManager stores it under its proxy URL, and
 * StatisticsVideoCacheData.dealwith copies fields from it.
 */
package com.dortefen.wplayer.statistics.videocache;

import com.dortefen.wplayer.statistics.pipeline.PipelineManager;

/**
 * 视频数据封装类
 */

public class VideoData {

    public static final String PROXY_HOST = "127.0.0.1";

    // 来源URL
    private String originalUrl;

    // 代理URL
    private String proxyUrl;

    // 文件地址
    private String filePath;

    // 缓存的uri
    private String fileUri;

    // 本地是否有缓存
    private int hasLocalCacheFlag = -1;

    // 缓存类型
    private int bufferType = 2;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        // Stores the value returned by getRealUrl instead of the argument, and that stored value
        // is the key StatisticsCacheManager.putVideoData files this object under.
        this.proxyUrl = PipelineManager.getInstance().getRealUrl(proxyUrl);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * Returns -1 until setHasLocalCacheFlag is called, then 1 or 0.
     */
    public int getHasLocalCacheFlag() {
        return hasLocalCacheFlag;
    }

    public void setHasLocalCacheFlag(boolean hasLocalCache) {
        this.hasLocalCacheFlag = hasLocalCache ? 1 : 0;
    }

    /**
     * Returns 2 until setUserCache is called, then 0 when the cache was used and 1 otherwise.
     */
    public int getBufferType() {
        return bufferType;
    }

    public void setUserCache(boolean userCache) {
        this.bufferType = userCache ? 0 : 1;
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "originalUrl='" + originalUrl + '\'' +
                ", proxyUrl='" + proxyUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileUri='" + fileUri + '\'' +
                ", hasLocalCacheFlag='" + hasLocalCacheFlag + '\'' +
                ", bufferType='" + bufferType + '\'' +
                '}';
    }
}
