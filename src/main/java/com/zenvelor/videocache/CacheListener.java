package com.zenvelor.videocache;

import java.io.File;

/**
 * Told how much of a url is in its cache file, in percent.
 */
public interface CacheListener {
    /**
     * percentsAvailable is on a 0 to 100 scale.
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
