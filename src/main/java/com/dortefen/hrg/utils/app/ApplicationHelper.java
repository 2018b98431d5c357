/*
 * Tracks whether the app has a resumed activity, and which activity that is, through lifecycle
 * callbacks registered on the application. A resume records the top activity and raises the count,
 * sending a foreground broadcast when the count leaves zero. A pause clears the top activity and
 * lowers the count. At zero it schedules a delayed check that sends a background broadcast only if
 * nothing resumed in the meantime. The broadcasts go through LocalBroadcastManager, so only
 * receivers in this process see them.
 */
package com.dortefen.hrg.utils.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.hrg.utils.AndroidUtils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wand.spi.android.ServiceProvider;

public class ApplicationHelper {

    private static final String TAG = "ApplicationHelper";

    /**
     * Counts activities that are resumed but not yet paused; zero or below means the app is
     * treated as in the background.
     */
    private static int activityCount;

    /**
     * Holds a strong reference to the resumed activity until its pause clears it.
     */
    private static Activity topActivity;

    public static final String APP_BACKGROUND_CHANGE_STATUS_BACKGROUND = "APP_BACKGROUND_CHANGE_STATUS_BACKGROUND";
    public static final String APP_BACKGROUND_CHANGE_STATUS_FOREGROUND = "APP_BACKGROUND_CHANGE_STATUS_FOREGROUND";

    public static boolean isBackground() {
        // The <= test also covers a negative count, which happens when a pause arrives for an
        // activity whose resume came before registration.
        return activityCount <= 0;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
            // Fires on each zero-to-one change, including when the app switches between two of its
            // own activities.
            if (activityCount == 0) {
                LocalBroadcastManager.getInstance(ServiceProvider.getApplication()).sendBroadcast(new Intent(APP_BACKGROUND_CHANGE_STATUS_FOREGROUND));
            }
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared on pause, so getTopActivity returns null between one activity pausing and
            // the next one resuming.
            topActivity = null;
            activityCount--;
            if (activityCount == 0) {
                //延后再判断是否已进入后台
                AndroidUtils.runOnUiThread(() -> {
                    // Re-checked after the 650 ms delay: if A pauses (count 1 to 0) and B resumes
                    // within that time, the count is 1 again and no background broadcast is sent,
                    // though B's resume still sends a foreground one.
                    if (isBackground()) {
                        LocalBroadcastManager.getInstance(ServiceProvider.getApplication()).sendBroadcast(new Intent(APP_BACKGROUND_CHANGE_STATUS_BACKGROUND));
                    }
                }, 650L);
            }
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
    };

    static void registerLifecycle() {
        Logger.d(TAG, "registerLifecycle");
        Application application = ServiceProvider.getApplication();
        // Unregistering first means repeated calls leave a single registration rather than
        // duplicate callbacks.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

}
