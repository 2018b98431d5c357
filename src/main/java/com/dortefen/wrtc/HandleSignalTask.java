/*
 * Acts on one signaling notification according to its type string: keepalive, fulled, audio or
 * video, with any other type ignored. The first switch only maps the string to an index, and the
 * second does the work, calling session.onRoomStatus in each handled case so the app sees the
 * event. The type must be non-null, because a switch on a null String throws NullPointerException.
 */
package com.dortefen.wrtc;

import com.dortefen.wmdalite.api.WmdaLiteAPI;
import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.WRTCUtils;

import java.util.HashMap;
import java.util.Map;

final class HandleSignalTask implements Runnable {
    final WRTCSession session;
    final String type;
    final int status;
    final String addon;

    HandleSignalTask(WRTCSession session, String type, int status, String addon) {
        this.session = session;
        this.type = type;
        this.status = status;
        this.addon = addon;
    }

    @Override
    public final void run() {
        int i = -1;
        switch (this.type) {
            case "keepalive":
                i = 3;
                break;
            case "fulled":
                i = 0;
                break;
            case "audio":
                i = 1;
                break;
            case "video":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                // Stamped for every fulled signal, whatever its status, before dispatch;
                // FirstFrameRenderedTask measures first-frame delay from this time.
                this.session.lastEventTime = System.currentTimeMillis();
                switch (this.status) {
                    case WRTCUtils.STATUS_INVITE_CALLEE_ACCEPT:
                        this.session.onRoomStatus(WRTCUtils.STATUS_INVITE_CALLEE_ACCEPT, this.addon);
                        return;
                    case WRTCUtils.STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER:
                        WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4010", this.session.reportInfo);
                        ReportUtils.getInstance().report("0", "4010");
                        this.session.onRoomStatus(WRTCUtils.STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER, this.addon);
                        // The status is reported before handleRemoteConnected and callConnected,
                        // so listeners hear of the accept before the call is marked connected.
                        this.session.handleRemoteConnected();
                        this.session.callConnected();
                        return;
                    case WRTCUtils.STATUS_INVITE_FULLED:
                        this.session.onRoomStatus(WRTCUtils.STATUS_INVITE_FULLED, this.addon);
                        return;
                    case WRTCUtils.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER:
                        WmdaLiteAPI.trackEvent(WRTCSession.mContext, "4010", this.session.reportInfo);
                        ReportUtils.getInstance().report("0", "4010");
                        // Video is turned off and audio is moved to the earpiece before the status
                        // goes out, so the audio-only setup is already in place when listeners are
                        // told.
                        if (this.session.peerConnectionClient != null) {
                            this.session.peerConnectionClient.setVideoEnabled(false);
                        }
                        this.session.switchToAudioOnly();
                        this.session.setAudioModeToEarpiece();
                        this.session.onRoomStatus(WRTCUtils.STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER, this.addon);
                        this.session.handleRemoteConnected();
                        this.session.callConnected();
                        return;
                    // Any other fulled status is dropped after lastEventTime has already been
                    // updated.
                    default:
                        return;
                }
            case 1:
                // An audio signal disables local video when a peer connection exists and reports
                // STATUS_CALL_AUDIO either way; the video case mirrors this, enabling video
                // instead.
                if (this.session.peerConnectionClient != null) {
                    this.session.peerConnectionClient.setVideoEnabled(false);
                }
                this.session.onRoomStatus(WRTCUtils.STATUS_CALL_AUDIO, this.addon);
                return;
            case 2:
                if (this.session.peerConnectionClient != null) {
                    this.session.peerConnectionClient.setVideoEnabled(true);
                }
                this.session.onRoomStatus(WRTCUtils.STATUS_CALL_VIDEO, this.addon);
                return;
            case 3:
                if (this.session.appRtcClient != null) {
                    // Answers a keepalive by sending a message whose only field is type=keepalive;
                    // the status is still reported when no signaling client exists.
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "keepalive");
                    this.session.appRtcClient.sendMessage(hashMap);
                }
                this.session.onRoomStatus(WRTCUtils.STATUS_KEEP_ALIVE, this.addon);
                return;
            default:
                return;
        }
    }
}
