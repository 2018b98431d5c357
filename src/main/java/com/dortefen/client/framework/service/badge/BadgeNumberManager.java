package com.dortefen.client.framework.service.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The number on the launcher icon. It is kept in preferences and announced to launchers that
 * take the common badge broadcast.
 */
public class BadgeNumberManager {

    /**
     * Passed instead of a number when a message arrives: the badge counts one more.
     */
    public static final int RECEIVE_MESSAGE_TYPE = -1;

    static final String SP_NAME = "badge_number";
    static final String KEY_NUMBER = "number";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadgeNumber(Context context, int number) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // RECEIVE_MESSAGE_TYPE adds one to the stored count, and other negatives become 0. For
        // example, with 3 stored: -1 gives 4, -5 gives 0, and 7 gives 7.
        int count = number == RECEIVE_MESSAGE_TYPE ? sp.getInt(KEY_NUMBER, 0) + 1 : Math.max(number, 0);
        // apply() writes in the background. The count goes out in the broadcast whether or not the
        // write has finished.
        sp.edit().putInt(KEY_NUMBER, count).apply();

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Left empty when the app has no launch activity.
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        // A failed broadcast is only printed. The count stays saved.
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
