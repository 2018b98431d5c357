/*
 * Builds the JSON text of an "out" signalling request naming a room and a stream index. The
 * transaction id is drawn once per instance and returned by getTransaction. The stream index is
 * given through its setter before getRequest is called. A JSON failure makes getRequest return
 * null without logging.
 */
package com.dortefen.wmrtc.b;

import com.dortefen.wmrtc.util.WMRTCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamOutRequest implements SignalingRequest {

    private String roomId;
    private String streamIndex;
    /**
     * Defaults to true and is only read and written through the accessors; getRequest does not
     * send it.
     */
    private boolean enabled = true;
    private String transaction = WMRTCUtils.generateTransaction();

    public StreamOutRequest(String roomId) {
        this.roomId = roomId;
    }

    public void setStreamIndex(String streamIndex) {
        this.streamIndex = streamIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public String getTransaction() {
        return transaction;
    }



    public String getRequest() {
        JSONObject json = new JSONObject();
        try {
            putJson(json, "request", "out");
            putJson(json, "transaction", transaction);
            putJson(json, "room_id", roomId);
            putJson(json, "stream_index", streamIndex);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
