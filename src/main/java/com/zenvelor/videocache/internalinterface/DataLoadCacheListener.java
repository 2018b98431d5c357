package com.zenvelor.videocache.internalinterface;

import com.zenvelor.videocache.CacheListener;

/**
 * @Description: 带有下载详情的缓存回调
 */
public interface DataLoadCacheListener extends CacheListener {
    /**
     * 回调当前缓存的数据信息
     * @param dataLoadInfo
     */
    void onCacheAvailable(DataLoadInfo dataLoadInfo);
}
