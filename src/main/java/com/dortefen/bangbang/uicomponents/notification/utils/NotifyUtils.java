package com.dortefen.bangbang.uicomponents.notification.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings of the app.
 */
public class NotifyUtils {

    /**
     * Whether the user lets the app show notifications.
     */
    public static boolean areNotificationsEnabled(Context context) {
        // This is the app-wide switch only, not the state of single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
