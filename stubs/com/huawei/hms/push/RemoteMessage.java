// Stand-in for the Huawei HMS push SDK (not served by any reachable registry): the members that
// the push module calls; no vendor push channel is reached.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
