package com.dortefen.zcm.annotation.datahelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The trace keys marked {@link com.dortefen.zcm.annotation.OfflineData}: their messages are
 * offline data, reported only when offline upload is switched on. No field of this source carries
 * the mark, so the set is empty.
 */
public final class OfflineDataImpl {

    /**
     * The set is unmodifiable, so it stays empty at runtime.
     */
    private static final Set<String> OFFLINE_KEYS = Collections.unmodifiableSet(new HashSet<String>());

    private OfflineDataImpl() {
    }

    public static boolean isOfflineData(String key) {
        // A null key is never offline data. With the set empty, every key gives false.
        return key != null && OFFLINE_KEYS.contains(key);
    }
}
