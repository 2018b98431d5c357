/*
 * Shared constants: the SDK ability keys that SauronCfg sends and looks up, their versions, and
 * the string result codes compared against server replies, where AUTH_SUCC "0" means success.
 */
package com.dortefen.xxzl.sauron.model;

import com.dortefen.xxzl.fingerprint.FingerPrintSDK;

/**
 * 做一些通用常量，比如错误码，SDK_NAME等
 *
 */
public class Constants {
    public final static int    WLOG_CAT           = 0xD;

    public final static String FINGERPRINT_SDKNAME = "sauronFp";
    public final static String NETSEC_SDKNAME      = "sauronNetsec";
    public final static String WHITEBOX_SDKNAME    = "wb";
    public final static String WSPLATFORM_SDKNAME  = "wsp";
    public final static String NETSEC_VER = "2.2.15.1";
    /**
     * Not a compile-time constant: it is computed by calling FingerPrintSDK when the Constants
     * class is initialized, unlike the literal strings around it.
     */
    public final static String FINGERSDK_VER = FingerPrintSDK.getInstance().getVersion();
    public final static String WB_VER  = "4.0.1";
    public final static String SDK_INVALID = "4102";
    public final static String INVALID_APPID = "4103";
    public final static String SDK_DISABLE = "4400";
    public final static String SDK_NOT_AUTH = "4104";
    public final static String AUTH_SUCC = "0";

}
