// Stand-in for the Alibaba real-identity SDK (not served by any reachable registry): a face check
// is a device and a sign-in service; this SDK passes nobody.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {

    public static void init(Context context) {
    }

    /** Without the SDK nobody is verified: the listener is told so. */
    public static void start(Context context, String token, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_NOT, "-1", "real-identity SDK not available");
    }
}
