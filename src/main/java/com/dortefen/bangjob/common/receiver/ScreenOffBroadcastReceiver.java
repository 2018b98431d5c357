/*
 * Receives the screen-off broadcasts registered at boot; onReceive is empty, so these broadcasts
 * have no effect.
 */
package com.dortefen.bangjob.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕锁屏广播接收
 */
public class ScreenOffBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
