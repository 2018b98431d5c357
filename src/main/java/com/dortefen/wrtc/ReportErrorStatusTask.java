/*
 * Turns an end-of-call or error status into tracking events and a room status, then disconnects
 * the session and reports that status. Some statuses are accepted for only one role: caller cancel
 * and caller hangup need a non-initiator, while callee refuse and callee hangup need an initiator,
 * and both checks need non-null signalingParameters. When such a check fails, roomStatus stays -1,
 * and -1 is what onRoomStatus receives. Every path, including an unknown status, ends with
 * disconnect followed by onRoomStatus.
 */
package com.dortefen.wrtc;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.WRTCUtils;

import java.util.HashMap;
import java.util.Map;

final class ReportErrorStatusTask implements Runnable {
    final WRTCSession session;
    final int status;
    final String addon;

    ReportErrorStatusTask(WRTCSession session, int status, String addon) {
        this.session = session;
        this.status = status;
        this.addon = addon;
    }

    @Override
    public final void run() {
        // -1 marks a status rejected by its role check; for example, a caller cancel seen by the
        // initiator leaves it at -1.
        int roomStatus = -1;
        switch (this.status) {
            case WRTCUtils.STATUS_INVITE_CALLER_CANCEL:
                if (this.session.signalingParameters != null && !this.session.signalingParameters.initiator) {
                    roomStatus = WRTCUtils.STATUS_INVITE_CALLER_CANCEL;
                }
                break;
            case WRTCUtils.STATUS_INVITE_CALLEE_REFUSE:
                if (this.session.signalingParameters != null && this.session.signalingParameters.initiator) {
                    WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4003", this.session.reportInfo);
                    ReportUtils.getInstance().report("0", "4003");
                    roomStatus = WRTCUtils.STATUS_INVITE_CALLEE_REFUSE;
                }
                break;
            case WRTCUtils.STATUS_CALLER_HANGUP:
                if (this.session.signalingParameters != null && !this.session.signalingParameters.initiator) {
                    // elapsed call time in seconds
                    this.session.callStartTime = (System.currentTimeMillis() - this.session.callStartTime) / 1000L;
                    Map hashMap = new HashMap();
                    hashMap.putAll(this.session.reportInfo);
                    hashMap.put("duration", String.valueOf(this.session.callStartTime));
                    WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4106", hashMap);
                    ReportUtils.getInstance().report("0", "4106");
                    roomStatus = WRTCUtils.STATUS_CALLER_HANGUP;
                }
                break;
            case WRTCUtils.STATUS_CALLEE_HANGUP:
                if (this.session.signalingParameters != null && this.session.signalingParameters.initiator) {
                    // elapsed call time in seconds
                    this.session.callStartTime = (System.currentTimeMillis() - this.session.callStartTime) / 1000L;
                    Map hashMap2 = new HashMap();
                    hashMap2.putAll(this.session.reportInfo);
                    hashMap2.put("duration", String.valueOf(this.session.callStartTime));
                    WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4007", hashMap2);
                    ReportUtils.getInstance().report("0", "4007");
                    roomStatus = WRTCUtils.STATUS_CALLEE_HANGUP;
                }
                break;
            case WRTCUtils.STATUS_CALLER_UNKOWN_INTERRUPT:
                // Interrupt statuses are handled for either role; the errorCode in the copied map
                // tells the caller case (205) from the callee case (206).
                Map hashMap3 = new HashMap();
                hashMap3.putAll(this.session.reportInfo);
                hashMap3.put("errorCode", "205");
                // Event 4008 is used when renderVideo is set, and 4108 otherwise.
                WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4008" : "4108", hashMap3);
                ReportUtils.getInstance().report("0", this.session.renderVideo ? "4008" : "4108");
                roomStatus = WRTCUtils.STATUS_CALLER_UNKOWN_INTERRUPT;
                break;
            case WRTCUtils.STATUS_CALLEE_UNKOWN_INTERRUPT:
                Map hashMap4 = new HashMap();
                hashMap4.putAll(this.session.reportInfo);
                hashMap4.put("errorCode", "206");
                WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4008" : "4108", hashMap4);
                ReportUtils.getInstance().report("0", this.session.renderVideo ? "4008" : "4108");
                roomStatus = WRTCUtils.STATUS_CALLEE_UNKOWN_INTERRUPT;
                break;
            case WRTCUtils.STATUS_INVITE_NO_ANSWER:
                // Only the initiator tracks event 4004, but every role gets
                // STATUS_INVITE_NO_ANSWER as the room status.
                if (this.session.signalingParameters != null && this.session.signalingParameters.initiator) {
                    WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4004", this.session.reportInfo);
                    ReportUtils.getInstance().report("0", "4004");
                }
                roomStatus = WRTCUtils.STATUS_INVITE_NO_ANSWER;
                break;
            case WRTCUtils.STATUS_INVITE_BUSY:
                // Busy is tracked as 4005 with errorCode 208 for the initiator only, while the
                // room status is set for any role.
                if (this.session.signalingParameters != null && this.session.signalingParameters.initiator) {
                    Map hashMap5 = new HashMap();
                    hashMap5.putAll(this.session.reportInfo);
                    hashMap5.put("errorCode", "208");
                    WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4005", hashMap5);
                    ReportUtils.getInstance().report("0", "4005");
                }
                roomStatus = WRTCUtils.STATUS_INVITE_BUSY;
                break;
            case WRTCUtils.STATUS_JANUS_INTERRUPT:
                // Tracked with errorCode 210 under 4005 or 4105, chosen by renderVideo, for either
                // role.
                Map hashMap6 = new HashMap();
                hashMap6.putAll(this.session.reportInfo);
                hashMap6.put("errorCode", "210");
                WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4005" : "4105", hashMap6);
                ReportUtils.getInstance().report("0", this.session.renderVideo ? "4005" : "4105");
                roomStatus = WRTCUtils.STATUS_JANUS_INTERRUPT;
                break;
            default:
                // Any status not listed above is tracked with errorCode 209 and reported as
                // STATUS_UNKOWN_INTERRUPT rather than -1.
                Map hashMap7 = new HashMap();
                hashMap7.putAll(this.session.reportInfo);
                hashMap7.put("errorCode", "209");
                WmdaLiteAPI.trackEvent(WRTCSession.mContext, this.session.renderVideo ? "4005" : "4105", hashMap7);
                ReportUtils.getInstance().report("0", this.session.renderVideo ? "4005" : "4105");
                roomStatus = WRTCUtils.STATUS_UNKOWN_INTERRUPT;
                break;
        }
        // Disconnect runs before the status callback, so listeners are told only after disconnect
        // has returned.
        this.session.disconnect();
        this.session.onRoomStatus(roomStatus, this.addon);
    }
}
