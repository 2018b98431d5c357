/*
 * Process-wide single holder for one StatisticsPlayerCallback, to which finished
 * StatisticsPlayerData is handed through callback(). Registering replaces any earlier callback.
 */
package com.dortefen.wplayer.statistics.player;

/**
 * 数据统计播放状态回调管理
 */
public class StatisticsPlayerManager {
    private static volatile StatisticsPlayerManager mStatisticsPlayerManager = null;

    private StatisticsPlayerCallback mCallback = null;

    private StatisticsPlayerManager() {
    }

    public static StatisticsPlayerManager getInstance() {
        if (mStatisticsPlayerManager == null) {
            // Double-checked locking on the volatile field creates only one instance across
            // threads.
            synchronized (StatisticsPlayerManager.class) {
                if (mStatisticsPlayerManager == null) {
                    mStatisticsPlayerManager = new StatisticsPlayerManager();
                }
            }
        }
        return mStatisticsPlayerManager;
    }

    public void registerCallback(StatisticsPlayerCallback callback) {
        mCallback = callback;
    }

    public void unregisterCallback() {
        mCallback = null;
    }

    public void callback(StatisticsPlayerData playerData) {
        // The local copy keeps the null check and the call on the same object, even if
        // unregisterCallback runs at the same moment.
        StatisticsPlayerCallback callback = mCallback;
        if (callback != null) {
            callback.onCompleted(playerData);
        }
    }

    public boolean hasCallback() {
        return mCallback != null;
    }
}
