/*
 * Instrumentation subclass installed by HookManager. On every activity resume and pause it first
 * passes the context, manager and activity to ActivityLifeLogic, then runs the default
 * Instrumentation handling.
 */
package com.dortefen.wmdalite.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;

import com.dortefen.wmdalite.manager.WBMdaManager;
import com.dortefen.wmdalite.session.ActivityLifeLogic;

public class ActivityHookInstrumentation extends Instrumentation {

    private final WBMdaManager manager;

    Instrumentation baseInstrumentation;
    private final Context mContext;

    /**
     * The manager is looked up once here and reused for every lifecycle callback.
     */
    public ActivityHookInstrumentation(Context context, Instrumentation base) {
        mContext = context;
        manager = WBMdaManager.getInstance(context);
        baseInstrumentation = base;
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        ActivityLifeLogic.onActivityResumed(mContext, manager, activity);
        // Tracking runs before the default dispatch, which is what calls the activity's onResume.
        super.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        ActivityLifeLogic.onActivityPaused(mContext, manager, activity);
        // Tracking runs before the activity's own onPause.
        super.callActivityOnPause(activity);
    }
}
