package com.dortefen.client.core.rx.fun.subscriber;

import android.content.Context;

import com.dortefen.client.core.utils.NetworkDetection;

/**
 * Checks the network when the subscription starts: without one, it unsubscribes and calls
 * onConnectError instead of waiting for the request to fail.
 */
public class ConnectSubscriber<T> extends SimpleSubscriber<T> {
    private final Context context;

    public ConnectSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context != null && !NetworkDetection.getIsConnected(context)) {
            unsubscribe();
            onConnectError();
        }
    }

    public void onConnectError() {
    }
}
