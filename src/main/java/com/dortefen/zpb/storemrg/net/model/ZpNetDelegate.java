/*
 * Holds a network value, which is 100 unless set, paired with a request command; only the
 * two-argument constructor is public.
 */
package com.dortefen.zpb.storemrg.net.model;

public class ZpNetDelegate {
    public int reqNet = 100;
    public ZpReqCmd reqCmd;
    @SuppressWarnings("unused")
    private ZpNetDelegate() {
    }
    public ZpNetDelegate(int net, ZpReqCmd reqCmd) {
        reqNet = net;
        this.reqCmd = reqCmd;
    }
}
