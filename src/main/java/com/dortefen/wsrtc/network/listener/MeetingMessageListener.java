package com.dortefen.wsrtc.network.listener;

import com.dortefen.wsrtc.network.ParseRequestBean;

/**
 * The signalling requests that the other side of a call sends, as SignalRequestManager sorts
 * them by type.
 */
public interface MeetingMessageListener {
    /**
     * Each method gets the whole parsed request; only the type decides which one is called.
     */
    void onBye(ParseRequestBean requestBean);

    void onFulled(ParseRequestBean requestBean);

    void onAudio(ParseRequestBean requestBean);

    void onVideo(ParseRequestBean requestBean);

    void onExtend(ParseRequestBean requestBean);

    void onServerInfo(ParseRequestBean requestBean);

    void onTransmit(ParseRequestBean requestBean);
}
