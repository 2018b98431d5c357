// Stand-in for the OPPO (HeyTap) push SDK (not served by any reachable registry), under the
// names that the push module calls; no vendor push channel is reached.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.h.b;
import com.heytap.mcssdk.h.e;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

/** The service the SDK hands its messages to. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, b message) {
    }

    public void a(Context context, com.heytap.mcssdk.h.a_2 message) {
    }

    public void a(Context context, e message) {
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
