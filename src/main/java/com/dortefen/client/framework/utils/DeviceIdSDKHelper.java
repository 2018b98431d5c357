/*
 * Wraps the device-identifier SDK in static calls that all pass the global context from Docker.
 * init hands the SDK the app id constant and a channel. Each getter catches any exception, prints
 * it and returns an empty string. getCId also records a trace event when it fails.
 * getSmartInfoForIMSDK combines the cid and sid into one JSON string, and returns null only if
 * building the JSON throws.
 */
package com.dortefen.client.framework.utils;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.xxzl.deviceid.DeviceIdSDK;

import org.json.JSONObject;

public class DeviceIdSDKHelper {
    private static final String DEVICE_SDK_APPID = "YOUR_DEVICE_SDK_APP_ID";

    public static void init(String channel) {
        DeviceIdSDK.init(Docker.getGlobalContext(), DEVICE_SDK_APPID, channel);
    }

    public static String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = DeviceIdSDK.getDeviceId(Docker.getGlobalContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getSmartId() {
        String smartId = "";
        try {
            smartId = DeviceIdSDK.getSmartId(Docker.getGlobalContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smartId;
    }

    public static String getCId() {
        String oaid = "";
        try {
            oaid = DeviceIdSDK.getCid(Docker.getGlobalContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Of the getters, only the cid lookup records a trace event when the SDK throws.
            ZCMTrace.traceDev("dev_zcm_device_cid_get_error");
        }
        return oaid;
    }

    public static String getXxxzlSId() {
        String sid = "";
        try {
            sid = DeviceIdSDK.getXxxzlSId(Docker.getGlobalContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sid;
    }

    public static String getSmartInfoForIMSDK(){
        String smartInfo = null;
        try {
            String cId = getCId();
            String xxzlSId = getXxxzlSId();
            JSONObject jsonObject = new JSONObject();
            // If the SDK returns null for an id, its key is left out, because org.json's put with
            // a null value removes the mapping.
            jsonObject.put("xxzl_cid", cId);
            jsonObject.put("xxzl_sid", xxzlSId);
            smartInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smartInfo;
    }
}
