/*
 * Reports join-related room statuses; only STATUS_EXTEND_CALLEE_JOINTOROOM is recognized, and it
 * is tracked as 4011 and passed on unchanged.
 */
package com.dortefen.wrtc;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.WRTCUtils;

final class ReportJoinStatusTask implements Runnable {
    final WRTCSession session;
    final int status;
    final String addon;

    ReportJoinStatusTask(WRTCSession session, int status, String addon) {
        this.session = session;
        this.status = status;
        this.addon = addon;
    }

    @Override
    public final void run() {
        int roomStatus = -1;
        switch (this.status) {
            case WRTCUtils.STATUS_EXTEND_CALLEE_JOINTOROOM:
                WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4011", this.session.reportInfo);
                ReportUtils.getInstance().report("0", "4011");
                roomStatus = WRTCUtils.STATUS_EXTEND_CALLEE_JOINTOROOM;
                break;
        }
        // Any other status reaches onRoomStatus as -1, with the addon still passed through.
        this.session.onRoomStatus(roomStatus, this.addon);
    }
}
