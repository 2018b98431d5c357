/*
 * Builds a WMRTCConfig and passes it, with the context, to WMRTCManager.init. init uses the fixed
 * biz key and the formal servers, while initWMRTC takes them as arguments; both always turn
 * console logging on.
 */
package com.dortefen.android.wmrtckit.common;

import android.content.Context;

import com.dortefen.android.wmrtckit.bean.WMRTCConfig;

public class WMRTCInitHelper {
    private String TAG = "WMRTCInitHelper";

    public static final String WMRTC_KEY_BIZ = "zhaopin_mianshi";


    public static void init(Context context) {
        initWMRTC(context, WMRTC_KEY_BIZ, WMRTCConfig.REQUEST_FORMAL_SERVER,  WMRTCConfig.CONNECT_FORMAL_SERVER);
    }

    public static void initWMRTC(Context context, String biz, String reqServer, String conServer) {
        WMRTCConfig config = new WMRTCConfig.Builder()
                .setBiz(biz)
                .enableConsoleLog(true)
                .setRequestServer(reqServer)
                .setConnectServer(conServer)
                .build();
        WMRTCManager.getInstance().init(context, config);
    }

}
