package org.wrtc;

/**
 * Stand-in for org.wrtc's StatsObserver (a WebRTC build that no registry serves): receives one
 * round of statistics. Called members only.
 */
public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
