package com.dortefen.wmdalite.lifecycle;

import android.content.Context;

import com.dortefen.wmdalite.hook.HookManager;

/**
 * Page tracking where activity lifecycle callbacks cannot be registered: hooks the activity
 * thread's Instrumentation instead.
 */
public final class LegacyActivityTracker {

    private LegacyActivityTracker() {
    }

    /**
     * For platforms without activity lifecycle callbacks; resume and pause then reach page
     * tracking through the hook.
     */
    public static void start(Context context) {
        HookManager.hookActivityLifecycle(context);
    }
}
