/*
 * Holds, without setters, a snapshot of one cache update for a URL: the cache file, the stored
 * offset and total size, a percentage and the list of cached byte ranges. Only the cached size is
 * derived, and it is summed from the ranges on every call. It can therefore differ from the offset
 * when the ranges have gaps.
 */
package com.zenvelor.videocache.internalinterface;

import com.zenvelor.videocache.downloadJson.ConfigElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 外部CacheListener的参数无法精确到每次下载的数据量和cache文件情况, 可以使用当前类作为参数
 */
public class DataLoadInfo {
    private File cacheFile;
    private String url;
    private long cachedOffset;
    private long fileSize;
    private int percentsAvailable;
    /**
     * This default list is replaced by whatever the constructor receives, including null.
     */
    private List<ConfigElement> elementList = new ArrayList<>();

    public DataLoadInfo(File cacheFile, String url, long cachedOffset, long fileSize,
                        int percentsAvailable, List<ConfigElement> elementList) {
        this.cacheFile = cacheFile;
        this.url = url;
        this.cachedOffset = cachedOffset;
        this.fileSize = fileSize;
        this.percentsAvailable = percentsAvailable;
        // Keeps the caller's list reference, so later changes to that list show through
        // getElementList and getCachedSize.
        this.elementList = elementList;
    }

    /**
     * cache文件所在
     *
     * @return
     */
    public File getCacheFile() {
        return cacheFile;
    }

    /**
     * 下载的url
     *
     * @return
     */
    public String getUrl() {
        return url;
    }

    public long getCachedSize() {
        // Sums end minus start over every range. For example, ranges 0 to 100 and 200 to 350 give
        // 100 + 150 = 250. A null or empty list gives 0.
        long size = 0;
        if (elementList != null) {
            for (ConfigElement element : elementList) {
                size += (element.end - element.start);
            }
        }
        return size;
    }

    /**
     * 相当于网络下载的offset
     *
     * @return
     */
    public long getCachedOffset() {
        return cachedOffset;
    }

    /**
     * 文件大小
     *
     * @return
     */
    public long getFileSize() {
        return fileSize;
    }

    public int getPercentsAvailable() {
        return percentsAvailable;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<ConfigElement> getElementList() {
        return elementList;
    }

    @Override
    public String toString() {
        return "DataLoadInfo{" +
                "cacheFile=" + cacheFile +
                ", url='" + url + '\'' +
                ", cachedSize=" + getCachedSize() +
                ", cachedOffset=" + cachedOffset +
                ", fileSize=" + fileSize +
                ", percentsAvailable=" + percentsAvailable +
                ", elementList=" + elementList +
                '}';
    }
}
