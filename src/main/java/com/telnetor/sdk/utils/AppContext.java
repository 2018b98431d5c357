package com.telnetor.sdk.utils;

import android.content.Context;

/**
 * The application context that the pay screens hand to the SDK's helpers.
 */
public class AppContext {
    /**
     * Null until setContext is called and after clearContext; the DeviceInfo2 getters then return
     * empty text.
     */
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void clearContext() {
        context = null;
    }
}
