package com.dortefen.xxzl.fingerprint.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the sticky battery broadcast.
 */
public class BatteryUtils {

    private static Intent battery(Context context) {
        try {
            // A null receiver only returns the last sticky battery broadcast and registers
            // nothing. Failure gives null.
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The charge in percent, e.g. "85"; "" when unknown.
     */
    public static String getLevel(Context context) {
        Intent intent = battery(context);
        if (intent == null) {
            return "";
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level is scaled to percent: level 170 at scale 200 gives "85". A missing level or a
        // scale of zero gives "".
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /**
     * BatteryManager's BATTERY_STATUS_* value; -1 when unknown.
     */
    public static int getStatus(Context context) {
        Intent intent = battery(context);
        // The intent's absence and the extra's absence both give -1.
        return intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }
}
