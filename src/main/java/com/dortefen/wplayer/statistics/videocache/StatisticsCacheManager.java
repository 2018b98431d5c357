/*
 * Process-wide singleton that holds video cache statistics from when they are reported until they
 * are collected. putData accumulates StatisticsVideoCacheData per playId, putVideoData stores
 * VideoData by proxy URL, and putHasLocalCache records a local-cache status once per key.
 * getStatisticsData then consumes the playId entries, attaches the VideoData for the URL and
 * returns a record with its average speed computed. The needStatistics flag, set by init and
 * cleared by release, only gates statisticsHasLocalCache.
 */
package com.dortefen.wplayer.statistics.videocache;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频缓存统计管理类
 */

public class StatisticsCacheManager {

    public static final String TAG = "StatisticsCacheManager";
    // 是否需要统计，默认为不需要
    private boolean needStatistics = false;
    // 视频缓存数据，key为playId，value为数据
    private Map<String, StatisticsVideoCacheData> mDataMaps;
    private Map<String, VideoData> mVideoDatas;
    // 本地是否有缓存
    private Map<String, Integer> mHasLocalCache;

    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile StatisticsCacheManager mStatisticsCacheManager;

    private StatisticsCacheManager() {
        mDataMaps = new HashMap<>();
        mVideoDatas = new HashMap<>();
        mHasLocalCache = new HashMap<>();
    }

    public static StatisticsCacheManager getInstance() {
        if (mStatisticsCacheManager == null) {
            synchronized (StatisticsCacheManager.class) {
                if (mStatisticsCacheManager == null) {
                    mStatisticsCacheManager = new StatisticsCacheManager();
                }
            }
        }
        return mStatisticsCacheManager;
    }

    /**
     * 获取数据
     */
    public StatisticsVideoCacheData getStatisticsData(String url, String playId) {
        StatisticsVideoCacheData __statisticsData = null;
        VideoData __videoData = null;
        int hasLocalCache = -1;
        try {
            // Removing instead of reading means each accumulated record is returned once; a second
            // call for the same playId starts from a fresh object.
            __statisticsData = mDataMaps.remove(playId);
        } catch (Exception e) {
            LogProxy.e(TAG, "getStatisticsData , url:" + url + ", get Video Cache Data error.");
        }
        try {
            __videoData = mVideoDatas.get(url);
        } catch (Exception e) {
            LogProxy.e(TAG, "getStatisticsData , url:" + url + ", get Video Data error.");
        }
        try {
            // When no status is stored under playId, the map returns null and unboxing it throws;
            // the catch logs this and hasLocalCache stays -1.
            hasLocalCache = mHasLocalCache.remove(playId);
        } catch (Exception e) {
            LogProxy.e(TAG, "getStatisticsData , url:" + url + ", get local cache status error.");
        }
        LogProxy.d(TAG, "getStatisticsData , url:" + url + ",__statisticsData:" + __statisticsData
                + ",__videoData:" + __videoData + ",_hasLocalCache:" + hasLocalCache);
        // A fresh record has no download totals, so its speed stays 0. An accumulated one derives
        // its speed from its summed bytes and milliseconds.
        boolean isFirstAdd = __statisticsData == null;
        if (isFirstAdd) {
            // 第一次使用
            __statisticsData = new StatisticsVideoCacheData();
        } else {
            // 不是第一次使用，计算下载速度
            __statisticsData.calculateSpeed();
        }

        __statisticsData.setHasLocalCache(hasLocalCache);

        // VideoData不为空才需要处理
        if (__videoData != null) {
            // On first use, dealwith replaces the local-cache flag just set with the VideoData's
            // own flag.
            __statisticsData.dealwith(__videoData, isFirstAdd);
        }

        return __statisticsData;
    }

    public StatisticsVideoCacheData getStatisticsVideoCacheData(String playId) {
        return mDataMaps.get(playId);
    }

    public VideoData getVideoData(String url) {
        return mVideoDatas.get(url);
    }

    /**
     * 初始化，开始统计
     */
    public void init() {
        needStatistics = true;
    }

    public boolean needStatistics() {
        return needStatistics;
    }

    public void putData(StatisticsVideoCacheData newData) {
        // Merging adds this playId's earlier totals to the new ones; for example 100000 bytes in
        // 2000 ms plus 50000 bytes in 1000 ms gives 150000 bytes in 3000 ms.
        StatisticsVideoCacheData oldData = mDataMaps.remove(newData.getPlayId());
        if (oldData != null) {
            newData.merge(oldData);
        }

        LogProxy.d(TAG, "putData , url:" + newData.getUrl() + ",_oldData:" + oldData + ",__newData:" + newData);
        // Storing a copy keeps later changes the caller makes to newData from altering the stored
        // totals.
        StatisticsVideoCacheData copy = StatisticsVideoCacheData.copy(newData);
        mDataMaps.put(copy.getPlayId(), copy);
    }

    public void putHasLocalCache(String url, int status) {
        try {
            // The first write wins: later statuses for the same key are ignored until
            // getStatisticsData removes the entry.
            boolean isFirstAdded = mHasLocalCache.get(url) == null;
            if (isFirstAdded) {
                mHasLocalCache.put(url, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putVideoData(VideoData videoData) {
        try {
            // The key is the stored proxy URL, which must equal the url later passed to
            // getStatisticsData or getVideoData for the lookup to succeed; a null videoData throws
            // inside the try and is only printed.
            mVideoDatas.put(videoData.getProxyUrl(), videoData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放，停止统计
     */
    public void release() {
        needStatistics = false;
    }

    public void statisticsHasLocalCache(String url, boolean hasLocalCache) {
        if (needStatistics()) {
            putHasLocalCache(url, hasLocalCache ? 1 : 0);
        }
    }
}
