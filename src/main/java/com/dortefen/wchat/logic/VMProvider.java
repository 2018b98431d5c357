package com.dortefen.wchat.logic;

import java.util.HashMap;
import java.util.Map;

/**
 * The live view models by key, so that a screen can find the one another screen created.
 */
public final class VMProvider {
    /**
     * HashMap is not thread-safe, so every access locks it. put replaces any model under the same
     * key.
     */
    private static final Map<String, BaseVM> vms = new HashMap<>();

    private VMProvider() {
    }

    public static BaseVM get(String key) {
        synchronized (vms) {
            return vms.get(key);
        }
    }

    public static void put(String key, BaseVM vm) {
        synchronized (vms) {
            vms.put(key, vm);
        }
    }

    public static void remove(String key) {
        synchronized (vms) {
            vms.remove(key);
        }
    }
}
