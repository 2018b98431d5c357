/*
 * Stands in for reading the device serial: getSerial logs the call and returns an empty string
 * without reading the Build object passed in.
 */
package com.dortefen.bangjob.permission;

import android.os.Build;

import com.dortefen.client.core.logger.core.Logger;

/**
 * 设备相关
 */
public class BuildProxy {

    public static String TAG = "ASM:HOOK:BuildProxy";

    public static String getSerial(Build build) {
        Logger.d(TAG, "getSerial: ");

        return "";
    }
}
