package org.wrtc;

/**
 * Stand-in for org.wrtc's SdpObserver (a WebRTC build that no registry serves): the outcome of
 * making or applying a session description. Called members only.
 */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
