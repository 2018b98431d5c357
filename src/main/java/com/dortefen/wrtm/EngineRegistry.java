package com.dortefen.wrtm;

import java.util.HashMap;
import java.util.Map;

/**
 * One engine per key (a channel): the loader registered for the key makes it on first use, and
 * later look-ups get the same engine until the entry is released and removed.
 */
public class EngineRegistry {

    /**
     * Makes the engine of an entry.
     */
    public interface Loader {
        Object load(Object[] args);
    }

    private static final Map<String, EngineEntry> sEntries = new HashMap<>();

    /**
     * A second registration for a key is ignored, so the first loader and any engine it made stay.
     */
    public static synchronized void registerLoader(String key, Loader loader) {
        if (!sEntries.containsKey(key)) {
            sEntries.put(key, new EngineEntry(loader));
        }
    }

    /**
     * Null when no loader is registered for the key.
     */
    public static synchronized Object createEngine(String key, Object[] args) {
        EngineEntry entry = sEntries.get(key);
        return entry == null ? null : entry.createInstance(args);
    }

    public static synchronized EngineEntry getEntry(String key) {
        return sEntries.get(key);
    }

    /**
     * Removes the entry without releasing its engine.
     */
    public static synchronized void removeEntry(String key) {
        sEntries.remove(key);
    }

    public static class EngineEntry {
        private final Loader mLoader;
        private Object mInstance;

        EngineEntry(Loader loader) {
            mLoader = loader;
        }

        /**
         * args reach the loader only on the first call. Later calls return the cached engine,
         * whatever args they pass.
         */
        public synchronized Object createInstance(Object[] args) {
            if (mInstance == null) {
                mInstance = mLoader.load(args);
            }
            return mInstance;
        }

        /**
         * After release, the next createInstance loads a fresh engine.
         */
        public synchronized void release() {
            if (mInstance instanceof WRTMEngine) {
                ((WRTMEngine) mInstance).release();
            }
            mInstance = null;
        }
    }
}
