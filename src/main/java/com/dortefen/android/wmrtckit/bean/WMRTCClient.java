package com.dortefen.android.wmrtckit.bean;

/**
 * A room member's profile from the "multiinter.clientinfo" answer.
 */
public class WMRTCClient {
    public String icon;
    public String name;
    /** The client id of the room's owner. */
    public String ownerClientId;

    @Override
    public String toString() {
        // All three fields are printed; any of them may print as null.
        return "WMRTCClient{icon='" + icon + "', name='" + name + "', ownerClientId='" + ownerClientId + "'}";
    }
}
