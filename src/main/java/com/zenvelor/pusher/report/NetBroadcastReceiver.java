package com.zenvelor.pusher.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener the network type ("wifi", "mobile" or "null") on every connectivity change.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetContentListener {
        void netContent(String netContent);
    }

    private NetContentListener listener;

    public void setNetContentListener(NetContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the system service is not even looked up.
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Reported when nothing is connected, when no manager or network is there, and for any
        // type other than wifi or mobile.
        String type = "null";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "mobile";
            }
        }
        listener.netContent(type);
    }
}
