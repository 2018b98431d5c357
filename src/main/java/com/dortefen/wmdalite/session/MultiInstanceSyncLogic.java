package com.dortefen.wmdalite.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.wmdalite.Core;

/**
 * Named flags shared by the tracker's instances (and processes) through its preferences, so that
 * only one of them runs a given step, e.g. sending the stored events, at a time.
 */
public final class MultiInstanceSyncLogic {

    /** A flag older than this is taken as left behind by an instance that died while holding it. */
    private static final long STALE_MS = 60 * 1000L;

    /** One per application, as WBMdaManager and DataStructManager are. */
    private static final java.util.Map<Context, MultiInstanceSyncLogic> instances = new java.util.HashMap<>();

    private final Context context;

    private MultiInstanceSyncLogic(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MultiInstanceSyncLogic getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            MultiInstanceSyncLogic instance = instances.get(appContext);
            if (instance == null) {
                instance = new MultiInstanceSyncLogic(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    /** Takes the flag; false when another instance holds it. */
    public synchronized boolean tryAccess(String key) {
        SharedPreferences prefs = Core.getPrefs(context);
        long since = prefs.getLong(key, 0L);
        long now = System.currentTimeMillis();
        // 0 means free. A flag taken at time t blocks others until t + 60 s; a check at t + 30 s
        // returns false, one at t + 60 s takes it over.
        if (since != 0L && now - since < STALE_MS) {
            return false;
        }
        // commit writes synchronously, so the flag is stored before this returns true.
        prefs.edit().putLong(key, now).commit();
        return true;
    }

    public synchronized void setAccessed(String key, boolean accessed) {
        // false writes 0, which tryAccess reads as free; true stamps the current time.
        Core.getPrefs(context).edit().putLong(key, accessed ? System.currentTimeMillis() : 0L).commit();
    }
}
