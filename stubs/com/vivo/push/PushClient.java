// Stand-in for the vivo push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() {
    }

    public void checkManifest() throws VivoPushException {
    }

    /** Only vivo phones carry the push service. */
    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    /**
     * Always null here; vivo returns the registration id.
     */
    public String getRegId() {
        return null;
    }
}
