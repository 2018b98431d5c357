package com.sdk.base.module.manager;

import android.content.Context;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves: its
 * set-up with the app's id and key; the stand-in reaches no carrier gateway.
 */
public class SDKManager {

    public static void init(Context context, String appId, String appKey) {
    }
}
