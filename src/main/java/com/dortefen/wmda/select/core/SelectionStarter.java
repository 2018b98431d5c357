package com.dortefen.wmda.select.core;

import android.app.Activity;
import android.content.Context;

import com.dortefen.wmda.autobury.ActivityRegistry;
import com.dortefen.wmda.util.LogUtil2;

/**
 * Starts the selection (圈选) session that a wmda.APPID://?user=... link opens: it keeps the
 * requesting user and the live activities whose views the session reads.
 */
public final class SelectionStarter {

    private static volatile String user;
    private static volatile ActivityRegistry<Activity> activities;

    private SelectionStarter() {
    }

    public static synchronized void start(Context context, ActivityRegistry<Activity> registry, String selectionUser) {
        // A repeated start for the same user keeps the first registry; a null user always starts
        // again.
        if (selectionUser != null && selectionUser.equals(user)) {
            return;
        }
        user = selectionUser;
        activities = registry;
        // registry must not be null.
        LogUtil2.logInfo("Selection", "selection started for " + selectionUser + ", pages: " + registry.getAll().size());
    }
}
