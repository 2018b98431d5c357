/*
 * Listener contract with fifteen callbacks that a call controller uses to report UI switches, the
 * final state, time and network-quality updates, camera and audio-mode changes, errors, room
 * joins, and video-to-audio switches.
 */
package com.dortefen.android.wrtckit.controller;

import com.dortefen.android.wrtckit.model.State;

public interface StateSubscriber {

    void onSwitchUI();

    void onFinishedWithState(State state);

    void onChatTimeChanged(int timeToLive);

    void onNetworkStats(int quality);

    void onCameraSwitch(boolean openOrCut);

    void onAudioModeChanged(int audioMode);

    void onError(String toastResult);

    void onJoinedToRoom();

    void onVideoInvitingSwitchToAudioInvitingLocal();

    void onVideoInvitingSwitchToAudioInvitingRemote();

    void onVideoInvitingSwitchToAudioConnectedRemote();

    void onVideoConnectedSwitchToAudioConnectedLocal();

    void onVideoConnectedSwitchToAudioConnectedRemote();

    void onAudioConnected();

    void onVideoConnected();
}
