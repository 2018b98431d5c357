/*
 * Synchronized static front over EngineRegistry, keyed by a caller-chosen unique string. generate
 * registers a loader for the key and creates an engine, get only looks up an entry already there,
 * and releaseEntity releases the entry and removes it.
 */
package com.dortefen.wrtm;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wrtm.listener.IWRTMEngine;

public class WRTMGeneratorManager {

    private static String TAG = WRTMGeneratorManager.class.getSimpleName();

    public static synchronized IWRTMEngine generate(String uniqueKey) {
        LogProxy.d(TAG, "generate -> ");
        try {
            // A failed registration is only printed; createEngine still runs for the key.
            EngineRegistry.registerLoader(uniqueKey, new EngineLoader.EngineLoaderCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (IWRTMEngine) EngineRegistry.createEngine(uniqueKey, (Object[]) null);
    }

    public static synchronized IWRTMEngine get(String uniqueKey) {
        EngineRegistry.EngineEntry entry = EngineRegistry.getEntry(uniqueKey);
        // get never registers anything; with no entry for the key it returns null.
        if (entry == null) {
            return null;
        }

        return (IWRTMEngine) entry.createInstance(null);
    }

    protected static synchronized void releaseEntity(String uniqueKey) {
        EngineRegistry.EngineEntry entry = EngineRegistry.getEntry(uniqueKey);
        if (null != entry) {
            entry.release();

            // Released before removal, so the entry is cleaned up even though the registry no
            // longer holds it.
            EngineRegistry.removeEntry(uniqueKey);
        }
    }
}
