/*
 * Network types delivered to the app by onNetworkChangedToState callbacks.
 */
package com.zenvelor.wbrtckit.boot.enums;

public enum ELLARIANetworkType {

    UNKNOW,
    LAN,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    DISCONNETION
}
