/*
 * Sends analytics events through a client from the DataAnalysisApi library that is created on
 * first use, adding package and library version fields to each event. trackEvent rejects a zero id
 * and creates the client only once LogEnv.appContext has been set. Any exception thrown by the
 * client is dropped without being reported.
 */
package com.dortefen.wblog.event;

import android.content.Context;

import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.log.LogEnv;
import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.api.IDataAnalysisClient;

import java.util.HashMap;

public class EventReporter {
    /**
     * Null until the first successful create. It is volatile so that a client set under the lock
     * in initClient is seen by callers that read it without the lock.
     */
    private static volatile IDataAnalysisClient client;

    /**
     * Synchronized, with a second null check, so that two threads racing through trackEvent create
     * only one client.
     */
    private static synchronized void initClient() {

        if (null == client) {
            try {
                Context context = LogEnv.appContext;
                // Without a context nothing is created, and the next trackEvent tries again.
                if (context != null) {
                    client = DataAnalysisApi.create(context, "YOUR_APP_ID", "YOUR_APP_KEY");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logDebugMessage("EventReport", "init:" + e.getMessage());
            }
        }
    }

    public static void trackEvent(long eventId, HashMap<String, String> data) {
        if (eventId == 0) {
            DebugLog.logDebugMessage("EventReport", "trackEvent: eventId is 0");
            return;
        }

        if (null == client) {
            initClient();
        }
        if (client != null) {
            try {
                addCommonParams(data);
                client.trackEvent(eventId, data);
            } catch (Exception e) {
            }
        }
    }

    private static void addCommonParams(HashMap<String, String> data) {
        if (null == data) {
            data = new HashMap<String, String>();
        }
        // The fields go into the caller's map, so they stay in it after the call.
        data.put("bundle_id", LogEnv.packageName);
        data.put("wlog_sdk_version", "1.1.1");
        data.put("wmda_sdk_version", DataAnalysisApi.getVersion());
    }
}
