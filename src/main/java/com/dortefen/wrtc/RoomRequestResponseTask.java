/*
 * Parses the room-request JSON reply and reports the outcome to the request callback, resetting
 * the session to the new room first on success.
 */
package com.dortefen.wrtc;

import android.text.TextUtils;

import com.dortefen.wrtc.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomRequestResponseTask implements Runnable {
    final RoomRequestHttpEvents events;
    final String response;

    RoomRequestResponseTask(RoomRequestHttpEvents roomRequestHttpEvents, String response) {
        this.events = roomRequestHttpEvents;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Any parse failure, or a missing errcode, errmsg or room_id field, throws
            // JSONException and is reported as "invalid response"; errmsg must be present even
            // when errcode is 0.
            JSONObject jSONObject = new JSONObject(this.response);
            int errcode = jSONObject.getInt("errcode");
            String errmsg = jSONObject.getString("errmsg");
            if (errcode != 0) {
                if (this.events.callback != null) {
                    this.events.callback.onRequestRoom(false, errmsg);
                }
                return;
            }
            String roomId = jSONObject.getString("room_id");
            // An empty room_id with errcode 0 is a failure, reported as "room_id is null"; on
            // success, resetRoomWith runs before the callback sees the id.
            if (!TextUtils.isEmpty(roomId)) {
                this.events.session.resetRoomWith(roomId);
                if (this.events.callback != null) {
                    this.events.callback.onRequestRoom(true, roomId);
                }
                return;
            }
            if (this.events.callback != null) {
                this.events.callback.onRequestRoom(false, "room_id is null");
            }
        } catch (JSONException e) {
            Logger2.error("WRTCSession", "requestRoomInfo()->onHttpComplete() , jsonException = [" + Logger2.getStackInfo(e) + "]");
            if (this.events.callback != null) {
                this.events.callback.onRequestRoom(false, "invalid response");
            }
        }
    }
}
