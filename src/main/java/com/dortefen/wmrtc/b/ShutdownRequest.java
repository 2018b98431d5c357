/*
 * Builds the JSON text of a shutdown signalling request for one room and one client. The
 * transaction id is drawn once per instance, so getRequest and getTransaction report the same id.
 * Any JSON failure is logged and makes getRequest return null.
 */
package com.dortefen.wmrtc.b;

import com.dortefen.wmrtc.util.WLogUtils;
import com.dortefen.wmrtc.util.WMRTCUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShutdownRequest implements SignalingRequest {

    private String roomId;
    private String clientId;
    /**
     * Fixed at construction, so repeated getRequest calls reuse this id.
     */
    private String transaction = WMRTCUtils.generateTransaction();

    public ShutdownRequest (String roomId, String clientId) {
        this.roomId = roomId;
        this.clientId = clientId;
    }


    public String getTransaction() {
        return transaction;
    }


    public String getRequest() {
        JSONObject json = new JSONObject();
        try {
            putJson(json, "request", "shutdown");
            putJson(json, "transaction", transaction);
            putJson(json, "room_id", roomId);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(clientId);
            // The client id goes out as a one-element array: client c1 gives orders ["c1"].
            putJson(json, "orders", jsonArray);
            return json.toString();
        } catch (Exception e) {
            WLogUtils.d("Shutdown","getRequest()"+e.toString());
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
