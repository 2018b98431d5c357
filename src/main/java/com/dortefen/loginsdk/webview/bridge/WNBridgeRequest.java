/*
 * Parses the JSON message a page sends over the bridge into a request object. The object holds the
 * function name, its parameter object, the callback name and pass-through transfer data.
 * json2JsRequest is the only place these fields get set. The typed getters then read parameters
 * using org.json's opt defaults, and BridgeResponder reads callbackName and tranParams directly
 * from within the same package when it replies.
 */
package com.dortefen.loginsdk.webview.bridge;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.TicketBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript 向原生应用发出的请求，包括本方法名，以及请求参数。
 */
public class WNBridgeRequest implements Serializable {
    private static final String TAG = "WNBridgeRequest";

    private String requestFunction;
    private JSONObject requestParams;
    /**
     * Package-private so BridgeResponder can read it; it names the page function that is called
     * with the response.
     */
    String callbackName;
    /**
     * Echoed back unchanged in every response to a request that has it.
     */
    String tranParams;
    private String rawJson;

    public String getStringParams(String key) {
        // A missing key or a missing parameter object gives "", and getIntParams likewise gives 0.
        return requestParams != null ? requestParams.optString(key) : "";
    }

    public int getIntParams(String key) {
        return requestParams != null ? requestParams.optInt(key) : 0;
    }

    public boolean hasParams(String key) {
        return requestParams != null && requestParams.has(key);
    }

    public JSONObject getJsonParams(String key) {
        return requestParams != null ? requestParams.optJSONObject(key) : null;
    }

    public boolean getBooleanParams(String key, boolean defaultVal) {
        // With no parameter object this yields false, whatever defaultVal is.
        return requestParams != null && requestParams.optBoolean(key, defaultVal);
    }

    /**
     * 从请求参数中解析票据
     */
    public ArrayList<TicketBean> getTickets() {
        ArrayList<TicketBean> tickets = new ArrayList<>();
        if (requestParams != null && requestParams.has("ticket")) {
            JSONArray jsonArray = null;
            // "ticket" may arrive either as a string holding a JSON array or as an array itself,
            // and both cases end in jsonArray.
            Object ticketObj = requestParams.opt("ticket");
            if (ticketObj instanceof String) {
                try {
                    jsonArray = new JSONArray((String) ticketObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LOGGER.d(TAG, "Tickets:", e);
                }
            } else {
                jsonArray = requestParams.optJSONArray("ticket");
            }

            if (jsonArray != null && jsonArray.length() != 0) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    TicketBean tb = new TicketBean();
                    tb.decode(jsonObject);
                    tickets.add(tb);
                }
            } else {
                LOGGER.d(TAG, "jsonArray 为空或者长度为0");
            }
        }

        // Never null: an absent, unparseable or empty ticket value gives an empty list.
        return tickets;
    }

    /**
     * Example: {"reqFunction":"getUserBiometric","reqParams":{"userId":"u1"},"jsCallback":"cb"}
     * yields a request for getUserBiometric that answers through cb; empty input, bad JSON or an
     * empty reqFunction yields null.
     */
    public static WNBridgeRequest json2JsRequest(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            final WNBridgeRequest request = new WNBridgeRequest();
            JSONObject obj = new JSONObject(json);
            String requestFun = obj.optString("reqFunction"); // 方法名
            if (TextUtils.isEmpty(requestFun)) {
                return null;
            }
            request.requestFunction = requestFun;

            try {
                if (obj.has("reqParams")) {
                    // A reqParams value that is not a JSON object leaves the params null, so every
                    // getter falls back to its default.
                    request.requestParams = obj.optJSONObject("reqParams");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d(TAG, "requestParams:" + obj.optString("reqParams") + "\n", e);
            }

            if (obj.has("tranParams")) {
                request.tranParams = obj.optString("tranParams");
            }

            if (obj.has("jsCallback")) {
                request.callbackName = obj.optString("jsCallback");
            }

            request.rawJson = json;
            return request;
        } catch (Exception e) {
            LOGGER.d(TAG, "json2JsRequest exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public String getRequestFunction() {
        return requestFunction;
    }

    @Override
    public String toString() {
        // Returns the original message text, which is what logging shows.
        return rawJson;
    }
}
