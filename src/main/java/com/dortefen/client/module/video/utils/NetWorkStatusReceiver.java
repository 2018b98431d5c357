/*
 * Broadcast receiver that, on each broadcast, reads the current network type and connection state
 * from NetworkDetection instead of from the intent, logs them, and forwards both to the listener
 * given at construction, if that listener is non-null.
 */
package com.dortefen.client.module.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortefen.client.core.utils.NetworkDetection;

public class NetWorkStatusReceiver extends BroadcastReceiver {
    public static final String TAG = "NetWorkStatusReceiver";

    private NetChangeListener listener;

    public NetWorkStatusReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: context=" + context.getClass().getSimpleName());
        String netState = NetworkDetection.getNetworkType(context);
        boolean isConnected = NetworkDetection.getIsNetworkConnected(context);
        Log.d(TAG, "connected=" + isConnected + " type=" + netState);
        if (listener != null) {
            listener.netChange(netState, isConnected);
        }
    }

    public interface NetChangeListener {
        void netChange(String networkType, boolean isConnected);
    }
}
