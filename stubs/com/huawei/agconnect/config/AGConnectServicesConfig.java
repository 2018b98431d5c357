// Stand-in for the Huawei HMS push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** No agconnect-services.json is shipped: every key is unset. */
    public String getString(String path) {
        return null;
    }
}
