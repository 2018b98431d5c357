/*
 * Builds the token request. Alongside the common fields it sends identifiers, build data, the
 * config file digest and the install time in the clear, and packs a larger set of device
 * properties into an encrypted "data" field. buildDataMap walks a fixed list of short keys and
 * asks getDeviceValue for each one. The resulting map is encoded by a new codec and Base64-encoded
 * before signing.
 */
package com.dortefen.xxzl.deviceid.request;

import android.os.Build;

import com.dortefen.deviceid.utils.DeviceIdStore;
import com.dortefen.deviceid.utils.DeviceUtils2;
import com.dortefen.deviceid.utils.NetworkUtil2;
import com.dortefen.deviceid.utils.PackageUtils;
import com.dortefen.xxzl.deviceid.config.ConfigStore;
import com.dortefen.xxzl.deviceid.http.Base642;
import com.dortefen.xxzl.deviceid.task.GetDeviceidTask;

import java.util.TreeMap;

import org.json.JSONObject;

public class TokenRequest extends SignedRequest {


    public TokenRequest() {
        super("TOKEN_APP_KEY", "TOKEN_SECRET", "/gettoken");
    }

    @Override
    public byte[] getBody() {
        fillCommonParams();
        params.put("userid", GetDeviceidTask.getAppId());
        params.put("cid", DeviceIdStore.getCid());
        params.put("deviceid", DeviceIdStore.getDid());
        params.put("sdkv", "2.4.8.7");
        params.put("devmodel", Build.MODEL);
        params.put("osversion", Build.VERSION.SDK);
        params.put("configmd5", ConfigStore.getInstance().getFileDigest());
        params.put("clientid", clientId);
        params.put("packname", PackageUtils.getPackageName2());
        params.put("installtime", PackageUtils.getFirstInstallTime());
        // Built before signing so that the encrypted data field is part of the signed string.
        JSONObject data = buildDataMap();
        params.put("data",Base642.encode(newCipher().encode(data.toString().getBytes())));
        params.put("signature", sign());
        JSONObject json = new JSONObject(params);

        return client.encode(json.toString().getBytes());
    }

    /**
     * 组建data字段
     */
    private JSONObject buildDataMap() {
        TreeMap map = new TreeMap();

        // The values are stored in a TreeMap, so this array only sets the order in which lookups
        // run.
        String[] sortedArray = new String[]{"j", "i", "ac", "l", "h", "f", "g", "ad", "k", "m", "o", "n", "ae", "aa",
                "z", "s", "a", "b", "e", "c", "d", "af", "q", "r", "t", "ab", "p"};
        for (String key : sortedArray) {
            try {
                map.put(key, getDeviceValue(key));
            } catch (Throwable t) {
                // A lookup that throws is stored as "-2" instead of aborting the map, so one
                // failing property still leaves all the other keys present.
                map.put(key, "-2");
                t.printStackTrace();
            }
        }
        // These two values are added outside the loop and are not covered by the "-2" fallback.
        map.put("xxzl_cid", DeviceIdStore.getCid());
        map.put("sessionid", GetDeviceidTask.getSessionId());
        return new JSONObject(map);
    }

    /**
     * Maps each short key to one value. Build fields are read directly, and the rest come from the
     * utility classes, with the app context passed where needed. For example, "g" gives
     * Build.MODEL and "aa" gives the first install time.
     */
    private String getDeviceValue(String key) {
        switch (key) {
            case "b":
                return DeviceUtils2.getAndroidId(PackageUtils.getAppContext());
            case "e":
                return DeviceUtils2.getWifiBssid(PackageUtils.getAppContext());
            case "q":
                return DeviceUtils2.getSimSerialNumber(PackageUtils.getAppContext());
            case "f":
                return Build.BRAND;
            case "g":
                return Build.MODEL;
            case "h":
                return Build.MANUFACTURER;
            case "aa":
                return PackageUtils.getFirstInstallTime();
            case "ab":
                return PackageUtils.getLastUpdateTime();
            case "z":
                return String.valueOf(DeviceUtils2.isEmulator());
            case "r":
                return NetworkUtil2.getNetworkTypeName();
            case "i":
                return Build.DEVICE;
            case "c":
                return DeviceUtils2.getKernelVersion();
            case "j":
                return Build.PRODUCT;
            case "l":
                return Build.CPU_ABI;
            case "d":
                return DeviceUtils2.getHostName();
            case "af":
                return Build.ID;
            case "ac":
                return Build.BOARD;
            case "ad":
                return Build.HARDWARE;
            case "k":
                return Build.FINGERPRINT;
            case "ae":
                return Build.DISPLAY;
            case "m":
                return DeviceUtils2.getSerial();
            case "o":
                return DeviceUtils2.getBasebandVersion();
            case "n":
                return DeviceUtils2.getBootId();
            case "p":
                return DeviceUtils2.getWifiSsid(PackageUtils.getAppContext());
        }
        // Any key without a matching case yields null.
        return null;
    }
}
