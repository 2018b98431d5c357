// Stand-in for the Huawei HMS push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No HMS core is on this device: no token is issued. */
    public String getToken(String appId, String scope) throws Exception {
        return null;
    }
}
