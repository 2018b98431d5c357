/*
 * Scans a batch of peer connection stats and feeds the relevant ones to the session's bandwidth,
 * frame-rate and connection-type updaters, but only while ICE is connected and remoteAnswered is
 * unset.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.util.Logger2;

import org.wrtc.StatsReport;

final class StatsReportTask implements Runnable {
    final WRTCSession session;
    final StatsReport[] reports;

    StatsReportTask(WRTCSession session, StatsReport[] statsReportArr) {
        this.session = session;
        this.reports = statsReportArr;
    }

    @Override
    public final void run() {
        if (!this.session.remoteAnswered && this.session.iceConnected) {
            for (StatsReport statsReport : this.reports) {
                Logger2.logLocalVerbose("WRTCSession", "onPeerConnectionStatsReady() stats = [" + statsReport.toString() + "]");
                // The three checks are independent, so one report can trigger several updates; the
                // frame-rate check needs type ssrc and an id that contains both "ssrc" and "send".
                if (statsReport.id.equals("bweforvideo")) {
                    this.session.updateBandwidthStatus(statsReport);
                }
                if (statsReport.type.equals("ssrc") && statsReport.id.contains("ssrc") && statsReport.id.contains("send")) {
                    this.session.updateFrameRateStatus(statsReport);
                }
                if (statsReport.type.equals("googCandidatePair")) {
                    this.session.updatePeerConnectionType(statsReport);
                }
            }
        }
    }
}
