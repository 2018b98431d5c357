/*
 * Receives raw socket message text, one string per call.
 */
package com.dortefen.wrtm.listener;

public interface WRTMSocketMsgListener {

    void onSocketMsgReceived(String message);
}
