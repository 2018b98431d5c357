/*
 * On the boot-completed broadcast, registers a new ScreenOffBroadcastReceiver for screen-off
 * events. It registers on the application context because the context given to a manifest-declared
 * receiver does not allow registerReceiver.
 */
package com.dortefen.bangjob.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dortefen.client.core.logger.core.Logger;

/**
 * 开机广播接收
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = "BootBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null context ends the call without logging.
        if (intent == null || context == null) {
            return;
        }
        Logger.td(TAG, "收到开机启动通知", intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Each boot-completed broadcast registers another receiver instance.
            context.getApplicationContext().registerReceiver(new ScreenOffBroadcastReceiver(),filter);
        }
    }
}
