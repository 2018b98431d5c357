// Stand-in for the Xiaomi push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /**
     * Does nothing here; the SDK registers and answers through onReceiveRegisterResult.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void registerPush(Context context, String appId, String appKey, PushConfiguration configuration) {
    }
}
