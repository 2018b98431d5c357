package com.dortefen.android.wmrtckit.bean;

/**
 * A room member's card from the "multiinter.clientinfo" answer: avatar, name and the room owner's
 * client id.
 */
public class WMRTCClient {
    public String icon;
    public String name;
    public String ownerClientId;

    @Override
    public String toString() {
        return "WMRTCClient{" +
                "icon=" + icon +
                ", name=" + name +
                ", ownerClientId=" + ownerClientId +
                '}';
    }
}
