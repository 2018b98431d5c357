package com.dortefen.client.module.video.live.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the connectivity broadcasts and tells the registered observers when the network is
 * lost or comes back, with its type: 1 Wi-Fi, 2/3/4/5 mobile 2G/3G/4G/5G, 0 other.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    public static final int NETWORK_OTHER = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * A single instance, so the registration state and the observers are shared app-wide.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Iterates a copy so that an observer can unregister itself from its callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            // No active network, or one not connected, is reported as a disconnect to every
            // observer.
            if (info == null || !info.isConnected()) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(networkType(info));
            }
        }
    }

    static int networkType(NetworkInfo info) {
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        // Mobile subtypes not listed here (for example UMTS, HSPA or unknown) count as 3G. Types 2
        // to 5 have no named constants.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 3;
        }
    }

    public static void registerReceiver(Context context) {
        // The flag prevents double registration, and prevents unregistering a receiver that was
        // never registered, which throws IllegalArgumentException.
        if (!INSTANCE.registered) {
            // Registered on the application context so that it is not tied to the caller's
            // activity.
            context.getApplicationContext().registerReceiver(INSTANCE,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            INSTANCE.registered = true;
        }
    }

    public static void unRegisterReceiver(Context context) {
        if (INSTANCE.registered) {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
            INSTANCE.registered = false;
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicates are skipped, so each observer hears a broadcast once.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        // Removing an observer that is not registered does nothing.
        INSTANCE.observers.remove(observer);
    }
}
