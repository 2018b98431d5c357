/*
 * Adapts ResponseCallback to JSON results: onResult narrows the data object to a JSONObject and
 * forwards it, with the error, to onJsonResult.
 */
package com.dortefen.xxzl.vcode.protocol;

import com.dortefen.xxzl.vcode.connection.HttpConnection;
import com.dortefen.xxzl.vcode.connection.ResponseCallback;

import org.json.JSONObject;

/**
 * 抽象JSON返回的响应体
 *
 */
public abstract class JsonCallback implements ResponseCallback {

    public abstract void onJsonResult(HttpConnection connection, HttpError error, JSONObject json);

    @Override
    public void onResult(HttpConnection connection, HttpError error, Object data) {
        // error must be non-null here. A server code of 2 also calls Reporter.report before the
        // result is forwarded.
        if (error.code == 2) {
            Reporter.report();
        }
        JSONObject json = null;
        if (data != null) {
            try {
                // If data is not a JSONObject, the cast throws before assignment, so json stays
                // null and the exception is only logged.
                json = (JSONObject) data;
                Log2.log("ProtocolJsonCallback", "connection callback: error = " + error.toString());
            } catch (Exception e) {
                Log2.logException(e);
            }
        } else {
            Log2.log("ProtocolJsonCallback", "ADHttpConnection callback: error = " + error.toString());
        }
        onJsonResult(connection, error, json);
    }
}
