/*
 * Ends a call on an error: it resets the call state, tracks the error with its code, sends a bye
 * over the signaling client and disconnects with the error. All of this is skipped once
 * remoteAnswered is set.
 */
package com.dortefen.wrtc;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

final class ReportErrorAndByeTask implements Runnable {
    final WRTCSession session;
    final int errorCode;
    final String msgCode;
    final String errorMessage;

    ReportErrorAndByeTask(WRTCSession session, int errorCode, String msgCode, String errorMessage) {
        this.session = session;
        this.errorCode = errorCode;
        this.msgCode = msgCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        if (!this.session.remoteAnswered) {
            // The call state is reset before reporting and sending bye, so the session has already
            // left its call state when disconnectWithErrorMessage runs.
            this.session.resetCallState();
            Map trackParams = new HashMap();
            // The tracked event gets a copy of reportInfo plus errorCode; the event is 4005 when
            // renderVideo is set and 4105 otherwise.
            trackParams.putAll(this.session.reportInfo);
            trackParams.put("errorCode", String.valueOf(this.errorCode));
            WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4005" : "4105", trackParams);
            ReportUtils.getInstance().report("0", !this.session.renderVideo ? "4105" : "4005");
            // Bye is sent whenever a signal client exists; it carries msgCode, which may be empty.
            if (this.session.appRtcClient != null) {
                Map<String, String> byeMessage = new HashMap<>();
                byeMessage.put("type", "bye");
                byeMessage.put("msgcode", this.msgCode);
                this.session.appRtcClient.sendMessage(byeMessage);
            }
            this.session.disconnectWithErrorMessage(this.errorCode, this.errorMessage);
        }
    }
}
