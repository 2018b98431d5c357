/*
 * Broadcast receiver that asks the registered CFTimingPush service to start its wake-up service
 * for any action it receives other than ACTION_TIME_CHANGED. The static enabled and disabled
 * helpers switch the component on or off through PackageManager, and CFTimingPush.startAwaken
 * calls enabled before starting that service.
 */
package com.dortefen.client.framework.service.notify.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;

/**
 *  状态变化时触发通用拉活
 */
public class CFStatusChangeReceive extends BroadcastReceiver {

    private static final String TAG = CFStatusChangeReceive.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.td(TAG, "onReceive action : " + action);
        // A time change is logged but otherwise ignored.
        if (!Intent.ACTION_TIME_CHANGED.equals(action)) {
            CFTimingPush timingPush = Docker.getService(CFTimingPush.class);
            // If Docker has no CFTimingPush registered, the broadcast does nothing.
            if (timingPush != null){
                timingPush.startAwakenFromOtherReceiver();
            }
        }
    }

    public final static void disabled(Context context) {
        // 禁用广播接收者
        ComponentName componentName = new ComponentName(context, CFStatusChangeReceive.class);

        // The component state persists until changed again; DONT_KILL_APP keeps the running
        // process alive while it changes.
        context.getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public final static void enabled(Context context) {
        // 启动广播接收者
        ComponentName componentName = new ComponentName(context, CFStatusChangeReceive.class);

        // Mirror of disabled, setting the ENABLED state instead.
        context.getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
}
