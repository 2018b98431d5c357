// Stand-in for the Getui push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Reached by reflection: the guard activity the SDK would start. */
    void registerPushActivity(Context context, Class<?> activity) {
    }
}
