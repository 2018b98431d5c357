/*
 * Records a failed room join, tagging the tracked event with the error code, then passes the code
 * and message to the enter-room callback if one is set.
 */
package com.dortefen.wrtc;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

final class JoinRoomErrorTask implements Runnable {
    final WRTCSession session;
    final int errorCode;
    final String errorMessage;

    JoinRoomErrorTask(WRTCSession session, int errorCode, String errorMessage) {
        this.session = session;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // Copies reportInfo so that adding errorCode leaves the session's map unchanged; both the
        // tracked and the reported event use 4005 when renderVideo is set and 4105 otherwise.
        Map hashMap = new HashMap();
        hashMap.putAll(this.session.reportInfo);
        hashMap.put("errorCode", String.valueOf(this.errorCode));
        WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4005" : "4105", hashMap);
        ReportUtils.getInstance().report("0", !this.session.renderVideo ? "4105" : "4005");
        if (this.session.enterRoomCallback != null) {
            this.session.enterRoomCallback.onJoinToRoomError(this.errorCode, this.errorMessage);
        }
    }
}
