package com.dortefen.wmdalite.manager;

import android.content.Context;

/**
 * Starts the report of the stored events.
 */
public final class UploadManager {

    /** One per application, as WBMdaManager and DataStructManager are. */
    private static final java.util.Map<Context, UploadManager> instances = new java.util.HashMap<>();

    private final Context context;

    /**
     * Holds the application context, not the caller's, so an activity passed in is not kept alive.
     */
    private UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UploadManager getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            UploadManager instance = instances.get(appContext);
            if (instance == null) {
                instance = new UploadManager(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    /**
     * Only asks the store to send; whether a report goes out is decided on the store's thread.
     */
    public void upload() {
        EventStore.getInstance(context).send();
    }
}
