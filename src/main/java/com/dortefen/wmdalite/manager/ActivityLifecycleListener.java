package com.dortefen.wmdalite.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dortefen.wmdalite.session.ActivityLifeLogic;

/**
 * Hands activity resume and pause to the page tracking.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Kept only to look up the manager on each callback; the activity itself arrives as a
     * parameter.
     */
    private final Context context;

    ActivityLifecycleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The manager is looked up on every resume and pause rather than held by the listener.
        ActivityLifeLogic.onActivityResumed(context, WBMdaManager.getInstance(context), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifeLogic.onActivityPaused(context, WBMdaManager.getInstance(context), activity);
    }

    /**
     * Only resume and pause matter to page tracking, so the other callbacks are left empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
