/*
 * Adapts the raw response callback into one that receives a JSONObject. It casts the response,
 * logs the error, and always forwards connection and error to onResult, with json left null when
 * the response is null or is not a JSONObject.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import org.json.JSONObject;

import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

public abstract class JsonCallback implements ResponseCallback {

    @Override
    public void onResponse(HttpConnection connection, HttpError error, Object response) {
        JSONObject json = null;
        if (response != null) {
            try {
                // If the response is some other type, the cast throws, the exception is logged,
                // and json stays null, since it is assigned only after a successful cast.
                json = (JSONObject) response;
                Logger2.logTagged("ProtocolJsonCallback", "connection callback: error = " + error.toString());
            } catch (Exception e) {
                Logger2.logError(e);
            }
        } else {
            Logger2.logTagged("ProtocolJsonCallback", "ADHttpConnection callback: error = " + error.toString());
        }
        onResult(connection, error, json);
    }

    public abstract void onResult(HttpConnection conn, HttpError error, JSONObject response);
}
