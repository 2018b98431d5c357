/*
 * Forwards an incoming broadcast to OfflineAlertActivity, copying all of its extras unchanged. A
 * receiver's context is not an activity, so the new-task flag is set; setFlags replaces any other
 * flags on the Intent.
 */
package com.dortefen.loginsdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.loginsdk.activity.OfflineAlertActivity;

public class OfflineAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Intent inner = new Intent(context, OfflineAlertActivity.class);
        inner.putExtras(extras);
        inner.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(inner);
    }
}
