// Stand-in for the OPPO (HeyTap) push SDK (not served by any reachable registry), under the
// names that the push module calls; no vendor push channel is reached.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.e.b;

/** The SDK's push manager. */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 j() {
        return INSTANCE;
    }

    /** Whether the phone carries the OPPO push service: none here. */
    public static boolean d(Context context) {
        return false;
    }

    /** The SDK version. */
    public static String k() {
        return "stand-in";
    }

    /** Registers with app key and secret; the result would come to the callback. */
    public void a(Context context, String appKey, String appSecret, b callback) {
    }

    /** Asks for the notification status. */
    public void a() {
    }

    /** Opens the notification settings. */
    public void e() {
    }

    /** Asks for the notification permission. */
    public void f() {
    }
}
