/*
 * Turns a connectivity broadcast into a bus event. It reads whether the Wi-Fi network is connected
 * and posts that Boolean as a SimpleEvent under WIFI_STATUS_CHANGED.
 */
package com.dortefen.bangjob.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

public class WifiStatusBroadcastReceiver extends BroadcastReceiver {
    /**
     * Action name that subscribers use to filter for this event.
     */
    public static final String WIFI_STATUS_CHANGED = "wifi_status_changed";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any failure, such as getNetworkInfo returning null on a device without Wi-Fi, is
        // swallowed and no event is posted.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            RxBus.getInstance().postEvent(new SimpleEvent<Boolean>(WIFI_STATUS_CHANGED, wifiNetWorkInfo.isConnected()));
        } catch (Exception e) {

        }
    }
}
