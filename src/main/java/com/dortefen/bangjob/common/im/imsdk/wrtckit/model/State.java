package com.dortefen.bangjob.common.im.imsdk.wrtckit.model;

import com.dortefen.android.wrtckit.command.WRTCCallCommand;

import java.util.Map;

/**
 * The chat's call state: the WRTC kit's call state and the kit's last log event, which the call
 * report carries.
 */
public class State extends com.dortefen.android.wrtckit.model.State {

    /**
     * The WRTC kit's last log event of the call.
     */
    public Map<String, String> wmdaData;

    /**
     * The call type goes to the kit's state unchanged; use getCallType to turn a numeric type into
     * the command's value.
     */
    public State(String callType) {
        super(callType);
    }

    /**
     * The command's call type of a state's call type (1 voice, 2 video, 3 phone call).
     */
    public static String getCallType(int currentCallType) {
        // Any value other than 2 or 3, including 1 and unknown ones, falls back to audio.
        switch (currentCallType) {
            case 2:
                return WRTCCallCommand.CALL_TYPE_VIDEO;
            case 3:
                return WRTCCallCommand.CALL_TYPE_IP;
            default:
                return WRTCCallCommand.CALL_TYPE_AUDIO;
        }
    }
}
