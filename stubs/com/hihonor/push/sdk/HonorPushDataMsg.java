// Stand-in for the Honor push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
