package com.dortefen.wmda.analysis;

import android.content.Context;

import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.analysis.core.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the analysis SDK: one client per app id and key, sharing the event store and uploader.
 */
public final class DataAnalysisApi {

    /**
     * It is volatile because getApplicationContext is read without the class lock, from the SDK's
     * background thread.
     */
    private static volatile Context applicationContext;

    private static final Map<String, IDataAnalysisClient> clients = new HashMap<>();

    private DataAnalysisApi() {
    }

    public static String getVersion() {
        return "1.0.0.1";
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns the client for this app, creating it (and registering the device with the server)
     * on the first call.
     */
    public static synchronized IDataAnalysisClient create(Context context, String appId, String appKey) {
        // context must not be null.
        Context appContext = context.getApplicationContext();
        // A new application context drops every client and reopens the event store; the same
        // context keeps them.
        if (appContext != applicationContext) {
            // the clients and the event store belong to one application
            clients.clear();
            applicationContext = appContext;
            EventDispatcher.init(appContext);
        }
        // For example, app id "a" and key "b" give "a-b", the key format EventDispatcher and
        // AnalysisCache also use.
        String key = appId + "-" + appKey;
        IDataAnalysisClient client = clients.get(key);
        if (client == null) {
            client = EventDispatcher.newClient(appId, appKey);
            clients.put(key, client);
        }
        return client;
    }
}
