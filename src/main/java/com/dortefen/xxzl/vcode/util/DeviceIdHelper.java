package com.dortefen.xxzl.vcode.util;

import android.content.Context;

import com.dortefen.deviceid.utils.DeviceIdStore;

/**
 * The device id sent with each captcha request (header "xxzlcid"): the cid that the device-id
 * SDK stored, or "" when none is stored yet.
 */
public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        // init runs on every call, before the cid is read.
        DeviceIdStore.init(context);
        String cid = DeviceIdStore.getCid();
        // Never null, so the header always gets a value.
        return cid == null ? "" : cid;
    }
}
