/*
 * Receives the room-request HTTP result and hands it to the session's main handler, so the request
 * callback and any session change run on that handler's thread rather than on the thread that
 * delivered the result.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.api.OnRequestRoomCallback;
import com.dortefen.wrtc.util.AsyncHttpURLConnection;
import com.dortefen.wrtc.util.Logger2;

final class RoomRequestHttpEvents implements AsyncHttpURLConnection.AsyncHttpEvents {
    final WRTCSession session;
    final OnRequestRoomCallback callback;

    RoomRequestHttpEvents(WRTCSession session, OnRequestRoomCallback onRequestRoomCallback) {
        this.session = session;
        this.callback = onRequestRoomCallback;
    }

    @Override
    public final void onHttpError(String errorMessage) {
        Logger2.error("WRTCSession", "requestRoomInfo()->onHttpError() , errorMessage = [" + errorMessage + "]");
        // Only the error text is kept; it is logged here and also passed unchanged to the
        // callback.
        this.session.mainHandler.post(new RoomRequestErrorTask(this, errorMessage));
    }

    @Override
    public final void onHttpComplete(String response) {
        Logger2.debug("WRTCSession", "requestRoomInfo()->onHttpComplete() , response = [" + response + "]");
        this.session.mainHandler.post(new RoomRequestResponseTask(this, response));
    }
}
