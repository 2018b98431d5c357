/*
 * Starts a log upload when the screen turns off. register() adds one receiver for
 * ACTION_SCREEN_OFF on the given Context, and that receiver calls the listener if one is set.
 */
package com.dortefen.client.framework.component.trace.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dortefen.client.core.logger.core.Logger;

public class CFScreenOffTrigger extends CFBaseContextTrigger {

    private boolean inited;

    public CFScreenOffTrigger(Context context) {
        super(context);
    }

    @Override
    public void register() {
        // inited stops repeat calls from adding a second receiver. With a null Context nothing is
        // registered and inited stays false.
        if (!inited && mContext != null) {
            inited = true;
            Logger.td("Trigger", "注册息屏广播");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            mContext.registerReceiver(new ScreenOffBroadcastReceiver(), intentFilter);
        }
    }

    class ScreenOffBroadcastReceiver extends BroadcastReceiver {

        private final String TAG = "WakeupBroadcastReceiver";

        ScreenOffBroadcastReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.td("Trigger", "CFScreenOffTrigger receive");
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (mListener != null) {
                    Logger.td("Trigger", "息屏触发器触发上传操作");
                    // The name passed here is the inner receiver's simple name,
                    // ScreenOffBroadcastReceiver, not this trigger's getName().
                    mListener.triggerHandler(getClass().getSimpleName());
                }
            }
        }
    }


}
