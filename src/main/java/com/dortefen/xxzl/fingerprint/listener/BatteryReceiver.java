/*
 * Broadcast receiver whose onReceive passes its context and intent straight to JniLib1682500762,
 * so no broadcast handling appears in Java.
 */
package com.dortefen.xxzl.fingerprint.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fort.andJni.JniLib1682500762;

public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JniLib1682500762.cV(this, context, intent, 95);
    }
}
