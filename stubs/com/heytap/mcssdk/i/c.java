// Stand-in for the OPPO (HeyTap) push SDK (not served by any reachable registry), under the
// names that the push module calls; no vendor push channel is reached.
package com.heytap.mcssdk.i;

import android.util.Log;

/** The SDK's log. */
public class c {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
