package com.ellaria.call.common.listener;

import android.os.Bundle;
import android.view.SurfaceView;

import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionReason;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionState;

/**
 * What the meeting's channel tells the screen.
 */
public interface ISetLocalSurfaceCallback {
    void onJoinChannelSuccess(String channel, String uid, int elapsed);

    void onRemoteUserJoinChannel(String peerId);

    void onRemoteUserLeaveChannel(String peerId, int arg);

    /**
     * Hands over the local camera's view once it exists, for the screen to place.
     */
    void onSetLocalVideo(SurfaceView sv);

    void onError(int error, Bundle bundle);

    void onLocalVideoStateChanged(int state, int error);

    /**
     * A connection change carries both the new state and the reason for it.
     */
    void onConnectionChangedToState(ELLARIAConnectionState state, ELLARIAConnectionReason reason);
}
