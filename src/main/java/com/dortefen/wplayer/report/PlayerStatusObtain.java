/*
 * Lets a reporter ask for the player's current status on demand.
 */
package com.dortefen.wplayer.report;

public interface PlayerStatusObtain {
   RealTimeReporter.PlayerStatus getPlayerStatus();
}
