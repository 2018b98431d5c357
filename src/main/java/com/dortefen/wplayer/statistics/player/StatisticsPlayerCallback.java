package com.dortefen.wplayer.statistics.player;

/**
 * Told the statistics of a finished play.
 */
public interface StatisticsPlayerCallback {
    /**
     * data holds the statistics collected over the whole finished play.
     */
    void onCompleted(StatisticsPlayerData data);
}
