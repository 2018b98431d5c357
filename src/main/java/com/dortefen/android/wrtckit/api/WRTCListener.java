/*
 * Declares the host-side operations for a call: sending a call command with a result callback,
 * updating call state, inserting a local message, and sending an event command.
 */
package com.dortefen.android.wrtckit.api;

import com.dortefen.android.wrtckit.command.WRTCEventCommand;
import com.dortefen.android.wrtckit.model.WRTCCallInfo;

public interface WRTCListener {

    void sendCallCommand(WRTCCallInfo callInfo, OnStartCallBack callBack);

    void updateCallState(WRTCCallInfo callInfo);

    void insertLocalMessage(WRTCCallInfo callInfo);

    void sendEventCommand(WRTCEventCommand command);

    interface OnStartCallBack {
        void onStartCall(int resultCode, String invitingMsg, String chatId);
    }
}
