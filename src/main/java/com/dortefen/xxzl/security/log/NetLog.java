/*
 * Sends log events to the server as LogReportApi requests whose replies are ignored.
 */
package com.dortefen.xxzl.security.log;

import com.dortefen.xxzl.security.api.LogReportApi;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

public class NetLog {
    /**
     * Shared callback that drops both failure and response, so each report is fire-and-forget.
     */
    public static Callback noopCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, XZResponse response) {

        }
    };

    /**
     * Each call builds a fresh LogReportApi, so the device fields come from its constructor; a
     * null argument makes the map's put throw, which is swallowed, and nothing is sent.
     */
    public static void wtf(String action, String value, String businessId) {
        LogReportApi api = new LogReportApi();
        synchronized (api) {
            try {
                api.params.put("action", action);
                api.params.put("value", value);
                api.params.put("businessId", businessId);
                api.send(noopCallback);
            } catch (Throwable e) {
            }
        }
    }

    public static void printHex(byte[] bin) {
    }
}
