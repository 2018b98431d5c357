/*
 * Process-wide fan-out of an action and data string to every registered Dispatcher. The single
 * instance lives in a holder class and is created on the first getInstance call; registration
 * skips null, and the set storage keeps one entry per equal dispatcher.
 */
package com.dortefen.client.framework.jump.router;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import java.util.Set;

public class RouterDispatcher {

    private static class Singleton {
        private static RouterDispatcher instance = new RouterDispatcher();
    }

    private Set<Dispatcher> dispatcherList = new ArraySet<>();

    public static RouterDispatcher getInstance() {
        return Singleton.instance;
    }

    public void registerRouterResultDispatcher(Dispatcher dispatcher) {
        if (null != dispatcher) {
            dispatcherList.add(dispatcher);
        }
    }

    public void unRegisterRouterResultDispatcher(Dispatcher dispatcher) {
        if (null != dispatcher && dispatcherList.contains(dispatcher)) {
            dispatcherList.remove(dispatcher);
        }
    }

    /**
     * Null or empty actions are dropped; otherwise each dispatcher is called in set order and its
     * return value is not read.
     */
    public void dispatcherResult(String action, String data) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (dispatcherList.size() > 0) {
            for (Dispatcher dispatcher : dispatcherList) {
                dispatcher.dispatch(action, data);
            }
        }
    }
}
