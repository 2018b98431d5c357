package com.dortefen.client.framework.protoconfig.common.interfaces;

/**
 * A screen that decides whether a new message shows its pop-up while the screen is on top
 * (e.g. a chat screen that already shows the message).
 */
public interface OnlineNotificationHandler {

    /**
     * Returning false keeps the pop-up hidden while this screen is on top.
     */
    boolean isShowOnlineNotification();
}
