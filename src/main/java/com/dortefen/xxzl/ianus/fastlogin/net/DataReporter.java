/*
 * Sends one analytics event per report call. The event fields and fixed SDK version strings go
 * into JSON, which is encrypted with AES using a key taken from the MD5 hex of the session id. The
 * result is posted along with the session id to a fixed endpoint. The server reply is only logged,
 * and report gives the caller no result.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import com.dortefen.xxzl.ianus.fastlogin.util.CryptoUtil;
import com.dortefen.xxzl.ianus.fastlogin.util.HashUtil;
import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

public class DataReporter
{
    public static String CHECK_TYPE;
    public static String GET_PHONE_TYPE;
    public static String PREFETCH_TYPE;
    
    static {
        DataReporter.GET_PHONE_TYPE = "getphone";
        DataReporter.PREFETCH_TYPE = "prefetch";
        DataReporter.CHECK_TYPE = "check";
    }
    
    /**
     * Argument order differs from report: here sessionId comes third and the data type fourth.
     * putOpt skips null values, so missing fields are left out of the JSON instead of being sent
     * as null.
     */
    private String buildPayload(final String appId, final String level, final String sessionId, final String phase, final String state, final String costMs, final String network, final String extra) {
        final JSONObject json = new JSONObject();
        String payload;
        try {
            json.putOpt("appId", (Object)appId).putOpt("level", (Object)level).putOpt("dataType", (Object)phase).putOpt("sessionId", (Object)sessionId).putOpt("channel", (Object)network).putOpt("stateCode", (Object)state).putOpt("costTime", (Object)costMs).putOpt("extend", (Object)extra).put("sdkv", (Object)"2.1.6").put("ydv", (Object)"9.2.2").put("tyv", (Object)"3.7.0.1_all").put("ltv", (Object)"7.0.2");
            // A null sessionId throws here, and the catch below turns that into a null payload.
            payload = CryptoUtil.encryptAes(CryptoUtil.getMiddleSegment(HashUtil.md5Hex(sessionId.getBytes())), json.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return payload;
    }
    
    public void report(final String appId, final String level, final String dataType, final String sessionId, final String stateCode, final String costTime, final String channel, final String extend) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("clientType", "1");
        // If buildPayload failed, data maps to null and the request is still sent.
        params.put("data", buildPayload(appId, level, sessionId, dataType, stateCode, costTime, channel, extend));
        // HttpSender adds version and device fields to params before sending and sets clientType
        // again to the same value.
        HttpSender.send("https://verifycode.example/captcha/dcv2", params, new JsonCallback() {
            @Override
            public void onResult(final HttpConnection connection, final HttpError error, final JSONObject extra) {
                if (extra != null) {
                    Logger2.logInfo("dataReport return " + extra.toString());
                }
            }
        });
    }
}
