/*
 * Describes one played video for the statistics: its original address, the path part of its proxy
 * address, the cached file path, a parsed uri, a local-cache flag and a buffer type.
 * StatisticsCacheManager stores it by proxyUrl, and StatisticsVideoCacheData.dealwith copies
 * fields from it.
 */
package com.zenvelor.videocache.statistics;

import android.text.TextUtils;

public class VideoData {

    public static final String PROXY_HOST = "127.0.0.1";

    // 原始的视频文件地址
    private String originalUrl;
    // 使用本地代理后产生的代理视频地址 （去掉 http://127.0.0.1/）
    private String proxyUrl;
    // 本地的视频文件地址
    private String filePath;
    // 解析过后的uri
    private String fileUri;
    // 是否存在对应的本地缓存 (-1表示未知,1表示存在,0表示不存在 )
    private int hasLocalCacheFlag = -1;
    // 当前的播放模式是缓存还是远程播放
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
        // Only the part after the host is kept, so the stored key does not depend on host or port.
        this.proxyUrl = getRealUrl(proxyUrl);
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

    private String getRealUrl(String url) {
        if(!TextUtils.isEmpty(url) && !url.startsWith("file:")) {
            boolean hitProxyHost = url.contains(PROXY_HOST);
            int start = 10;
            int index = url.indexOf("/", start);
            url = url.substring(index + 1);
        }
        return url;
    }

    public int getHasLocalCacheFlag() {
        return hasLocalCacheFlag;
    }

    /**
     * Only 0 or 1 can be set here; -1 remains only while this is never called.
     */
    public void setHasLocalCacheFlag(boolean isCached) {
        this.hasLocalCacheFlag = isCached ? 1 : 0;
    }

    public int getBufferType() {
        return bufferType;
    }

    /**
     * 0 marks user cache and 1 anything else; the default 2 stays until this is called.
     */
    public void setUserCache(boolean isUserCache) {
        this.bufferType = isUserCache ? 0 : 1;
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
