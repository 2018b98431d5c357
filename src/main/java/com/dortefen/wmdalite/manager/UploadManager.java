package com.dortefen.wmdalite.manager;

import android.content.Context;

/**
 * Starts the report of the stored events.
 */
public final class UploadManager {

    private static volatile UploadManager instance;

    private final Context context;

    private UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    public void upload() {
        EventStore.getInstance(context).send();
    }
}
