package com.sdk.base.module.manager;

import android.content.Context;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves: its
 * set-up with the app's id and key, and the application context it keeps; the stand-in reaches no
 * carrier gateway.
 */
public class SDKManager {

    private static Context sContext;

    public static void init(Context context, String appId, String appKey) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The application context given to init, null before it.
     */
    public static Context getContext() {
        return sContext;
    }
}
