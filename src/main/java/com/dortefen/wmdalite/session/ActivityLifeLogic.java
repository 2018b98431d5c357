package com.dortefen.wmdalite.session;

import android.app.Activity;
import android.content.Context;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.manager.WBMdaManager;

/**
 * Turns activity resume and pause into page start and end, while page durations are tracked.
 */
public final class ActivityLifeLogic {

    private ActivityLifeLogic() {
    }

    public static void onActivityResumed(Context context, WBMdaManager manager, Activity activity) {
        // The activity's class name is the page key, so two instances of one activity share a key.
        if (Core.activityDurationTrackEnable && manager != null && activity != null) {
            manager.addAttribute(activity.getClass().getName());
        }
    }

    /**
     * Removes the same key resume added: the activity's class name.
     */
    public static void onActivityPaused(Context context, WBMdaManager manager, Activity activity) {
        if (Core.activityDurationTrackEnable && manager != null && activity != null) {
            manager.removeAttribute(activity.getClass().getName());
        }
    }
}
