/*
 * Declares a single listener method that receives finished player statistics data.
 */
package com.dortefen.wplayer.statistics;

public interface StatisticsPlayerCallback {
  void onCompleted(StatisticsPlayerData data);
}
