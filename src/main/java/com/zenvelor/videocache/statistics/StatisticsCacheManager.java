/*
 * Process-wide singleton that gathers playback statistics per URL in three maps: download records,
 * video descriptions and local-cache flags. Producers fill them through putData, putVideoData and
 * putHasLocalCache. statisticsHasLocalCache only records while init has been called and release
 * has not. getStatisticsData removes all three entries for a URL and folds them into one
 * StatisticsVideoCacheData, so each entry is handed out once. The maps are plain HashMaps with no
 * locking.
 */
package com.zenvelor.videocache.statistics;

import android.util.Log;

import com.zenvelor.videocache.UrlEncoder;

import java.util.HashMap;
import java.util.Map;

public class StatisticsCacheManager {

    public static final String TAG = "StatisticsCacheManager";

    /**
     * Only statisticsHasLocalCache checks this flag; the other put methods record whether or not
     * it is set.
     */
    private boolean needStatistics = false;

    private Map<String, StatisticsVideoCacheData> mDataMaps = new HashMap<>();
    private Map<String, VideoData> mVideoDatas = new HashMap<>();
    private Map<String, Integer> mHasLocalCache = new HashMap<>();

    private static StatisticsCacheManager mStatisticsCacheManager;

    /**
     * Creates the instance lazily; the inner null check stops a second instance when two threads
     * pass the outer check together.
     */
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

    private StatisticsCacheManager() {
    }

    public void init() {
        needStatistics = true;
    }

    public void release() {
        needStatistics = false;
    }

    public boolean needStatistics() {
        return needStatistics;
    }

    /**
     * The same url is looked up in all three maps, so it must match the key form each put method
     * used. This is the encoded form for the cache flag and the stripped proxy path for video
     * data.
     */
    public StatisticsVideoCacheData getStatisticsData(String url) {
        StatisticsVideoCacheData statisticsData = null;
        VideoData videoData = null;
        int hasLocalCache = -1;
        try{
            statisticsData = mDataMaps.remove(url);
        } catch (Exception e) {
            Log.e(TAG, "getStatisticsData , url:" + url + ", get Video Cache Data error.");
        }

        try{
            videoData = mVideoDatas.remove(url);
        } catch (Exception e) {
            Log.e(TAG, "getStatisticsData , url:" + url + ", get Video Data error.");
        }

        try{
            // An absent entry gives a null Integer; unboxing it throws, the exception is caught,
            // and hasLocalCache stays -1.
            hasLocalCache = mHasLocalCache.remove(url);
        } catch (Exception e) {
            Log.e(TAG, "getStatisticsData , url:" + url + ", get local cache status error.");
        }

        Log.d(TAG, "getStatisticsData , url:" + url + ",__statisticsData:" + statisticsData + ",__videoData:" + videoData + ",_hasLocalCache:" + hasLocalCache);

        // With no earlier download record, a fresh record takes its buffer type and cache flag
        // from the video data. Otherwise the speed is recomputed from the summed bytes and time.
        boolean init = statisticsData == null;

        if (init) {
            statisticsData = new StatisticsVideoCacheData();
        } else {
            statisticsData.calculateSpeed();
        }

        // This is set before dealwith, so for a fresh record a VideoData cache flag overrides the
        // map value.
        statisticsData.setHasLocalCache(hasLocalCache);

        if (videoData != null) {
            statisticsData.dealwith(videoData, init);
        }

        return statisticsData;
    }

    public void statisticsHasLocalCache(String url, boolean isCached){
        if (needStatistics()) {
            putHasLocalCache(url, isCached ? 1 : 0);
        }
    }

    public void putHasLocalCache(String url, int hasLocalCache) {
        try {
            String realUrl = UrlEncoder.encode(url);
            // The first value stored for a URL wins; later reports are ignored until
            // getStatisticsData removes the entry.
            boolean needPut = mHasLocalCache.get(realUrl) == null;
            if (needPut) {
                mHasLocalCache.put(realUrl, hasLocalCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putVideoData(VideoData videoData) {

        try {
            // Keyed by the path that VideoData.setProxyUrl kept; a later put for the same path
            // replaces the earlier one, and a null videoData throws and is only printed.
            mVideoDatas.put(videoData.getProxyUrl(), videoData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void putData(StatisticsVideoCacheData data) {
        // A stored record is merged into the incoming one. Stored 1000 bytes over 500 ms plus new
        // 3000 bytes over 1500 ms gives 4000 bytes over 2000 ms. A copy is then stored, so later
        // changes to data by the caller do not reach the map.
        StatisticsVideoCacheData statisticsData = mDataMaps.remove(data.getUrl());
        if (statisticsData != null) {
            data.merge(statisticsData);
        }

        StatisticsVideoCacheData copyData = StatisticsVideoCacheData.copy(data);
        mDataMaps.put(copyData.getUrl(), copyData);
    }

}
