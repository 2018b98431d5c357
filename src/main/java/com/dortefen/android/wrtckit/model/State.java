package com.dortefen.android.wrtckit.model;

import com.dortefen.android.wrtckit.command.WRTCCallCommand;

/**
 * The state of the call in progress (or of one that ended).
 */
public class State {
    /** 1 voice, 2 video, 3 phone (IP) call. */
    public int currentCallType;
    /**
     * 0 cancelled, 1 refused, 2 not answered, 3 ended, 5 busy, 6 could not start, 7 inviting,
     * 8 taken and connecting, 9 connected, 10 broken off.
     */
    public int status;
    /** The last room status code the server or this side gave. */
    public int statusCode;
    public String errorMessage;
    public WRTCCallCommand callCommand;
    public boolean isInitiator;
    /** Whether this side made the last change (accept, refuse, hang up, switch). */
    public boolean isSelfAction;
    public boolean isMicMute;
    public boolean isRearCamera;
    public boolean isIPCallRinging;
    public boolean calleeShownInvitingActivity;
    /** Which "fulled" signal came: 1 (101), 2 (102, video taken), 3 (104, taken as voice). */
    public int connectMsg;
    /** 1 speaker, 2 earpiece, 3 headset, 0 other. */
    public int audioMode;
    /** 0 good, 1 poor. */
    public int networkStatus;
    /**
     * Whole seconds of the call.
     */
    public int durationInSeconds;

    /**
     * Any other type, null included, is taken as a voice call (1).
     */
    public State(String callType) {
        // The constant comes first in equals, so a null callType does not throw.
        if (WRTCCallCommand.CALL_TYPE_VIDEO.equals(callType)) {
            currentCallType = 2;
        } else if (WRTCCallCommand.CALL_TYPE_IP.equals(callType)) {
            currentCallType = 3;
        } else {
            currentCallType = 1;
        }
    }
}
