/*
 * Network type, IP address and SSID strings, tagged with the network group code.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

public class NetworkData extends BaseSecInfoData {
    public String networkType;
    public String ipAddress;
    public String ssid;

    public NetworkData() {
        super(CollectType.GROUP_CONTROL_NETWORK.getCode());
    }
}
