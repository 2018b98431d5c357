/*
 * Process-wide relay that hands a finished StatisticsPlayerData to one registered
 * StatisticsPlayerCallback, created lazily behind a double-checked lock.
 */
package com.dortefen.wplayer.statistics;

/**
 * 描述 处理回调
 *
 */
public class StatisticsPlayerManager {

    private static StatisticsPlayerManager mStatisticsPlayerManager;

    private StatisticsPlayerCallback mCallback = null;

    private StatisticsPlayerManager() {}


    public static StatisticsPlayerManager getInstance() {
        if (mStatisticsPlayerManager == null) {
            synchronized (StatisticsPlayerManager.class) {
                if (mStatisticsPlayerManager == null) {
                    mStatisticsPlayerManager = new StatisticsPlayerManager();
                }
            }
        }
        return mStatisticsPlayerManager;
    }

    /**
     * Registering replaces any earlier callback, since only one is held.
     */
    public void registerCallback(StatisticsPlayerCallback callback) {
        mCallback = callback;
    }

    public void unregisterCallback() {
        mCallback = null;
    }

    /**
     * Without a registered callback, the data is dropped silently, and hasCallback lets callers
     * check for that first.
     */
    public void callback(StatisticsPlayerData data) {
        if (mCallback != null) {
            mCallback.onCompleted(data);
        }
    }

    public boolean hasCallback() {
        return  mCallback != null;
    }
}
