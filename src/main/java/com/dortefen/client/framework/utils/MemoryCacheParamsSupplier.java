package com.dortefen.client.framework.utils;

import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Sizes Fresco's bitmap memory cache: a quarter of the heap
 * ({@link FrescoConfigConstants#MAX_MEMORY_CACHE_SIZE}), with an eviction queue and a largest
 * entry of the same size.
 */
public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    /**
     * The context is not used.
     */
    public MemoryCacheParamsSupplier(Context context) {
    }

    @Override
    public MemoryCacheParams get() {
        // Fresco's order is: cache bytes, cache entries, eviction-queue bytes, eviction-queue
        // entries, largest entry bytes. Only bytes are bounded; entry counts are unlimited.
        return new MemoryCacheParams(FrescoConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                FrescoConfigConstants.MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                FrescoConfigConstants.MAX_MEMORY_CACHE_SIZE);
    }
}
