/*
 * Keeps one report builder per application context. It holds device facts read when the builder is
 * created, plus the app identity given later through setAppInfo. Device info, the device id and
 * the last report time are persisted in the preferences returned by Core.getPrefs. getReportInfo
 * compares the current device info with the stored copy and sends the full info only when the
 * comparison reports a difference; otherwise it sends an empty DeviceInfo carrying just the IP.
 * getDeviceId needs cipherKey from setAppInfo to decrypt an older encrypted id, which it then
 * rewrites under an unencrypted key.
 */
package com.dortefen.wmdalite.datastruct;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.b.AesCrypto;
import com.dortefen.wmdalite.datastruct.bean.DeviceIDParameter;
import com.dortefen.wmdalite.datastruct.bean.DeviceInfo;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;
import com.dortefen.wmdalite.json.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 构造上报结构体
 */
public class DataStructManager {

    /**
     * Keyed by application context and guarded by its own lock in getInstance, so every Activity
     * or Service context of one app maps to the same builder.
     */
    private static final Map<Context, DataStructManager> instances = new HashMap<Context, DataStructManager>();

    /**
     * Returns null for a null context; otherwise creates the builder on first use and returns that
     * same object on every later call.
     */
    public static DataStructManager getInstance(Context context) {
        if (context == null)
            return null;
        synchronized (instances) {
            // The lookup key is the application context, and it is also the context the new
            // instance keeps.
            Context appContext = context.getApplicationContext();
            DataStructManager instance = instances.get(appContext);
            if (instance == null) {
                instance = new DataStructManager(appContext);
                instances.put(appContext, instance);
            }
            return instance;
        }

    }

    private String appName;
    private String appId;
    private String deviceId;
    private JSONObject cachedJson;

    public DeviceInfo deviceInfo = new DeviceInfo();
    private final Context mContext;
    /**
     * Static, so it is shared by all builders and the last setAppInfo call wins; getDeviceId uses
     * it to decrypt the stored encrypted id.
     */
    public static String cipherKey;
    private String channel;
    private boolean debugMode;

    /**
     * Device facts are read once here; appver is filled in by setAppInfo, pn by setPackageName,
     * and ip is refreshed before each use.
     */
    private DataStructManager(Context context) {
        deviceInfo.brand = Core.getBrand();
        deviceInfo.imei = Core.getImei(context);
        deviceInfo.mac = Core.getMac(context);
        deviceInfo.devtmodel = Core.getModel();
        deviceInfo.osver = Core.getOsVersion();
        deviceInfo.ip = Core.getIp(context);
        mContext = context;
    }

    /**
     * The appKey argument is stored as appName and returned by getAppName; appver is reread here,
     * so app updates show up after this call.
     */
    public void setAppInfo(String appId, String appKey, String cipherKey, boolean debugMode) {
        deviceInfo.appver = Core.getAppVersion(mContext);
        this.appName = appKey;
        this.appId = appId;
        DataStructManager.cipherKey = cipherKey;
        this.debugMode = debugMode;
        cachedJson = null;
    }

    public void setPackageName(String pn) {
        deviceInfo.pn = pn;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns 0 when no time was ever saved or when there is no context.
     */
    public long getReportTime() {
        if (mContext == null) {
            return 0;
        }
        SharedPreferences sp = Core.getPrefs(mContext);
        return sp.getLong("report_time", 0);
    }

    public void setReportTime(long time) {
        if (mContext == null) {
            return;
        }
        SharedPreferences sp = Core.getPrefs(mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("report_time", time);
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }

    /**
     * Lookup order: the in-memory field, then the plain preference entry, then the encrypted
     * "device_id" entry. It returns an empty string when none is stored.
     */
    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        if (mContext == null) {
            return "";
        }
        SharedPreferences sp = Core.getPrefs(mContext);
        String id = sp.getString("device_id_not_encrypt", "");
        Core.log("DataStructManager", "DEVICE_ID_NOT_ENCRYPT:" + id);
        if (!TextUtils.isEmpty(id)) {
            deviceId = id;
            return id;
        } else {
            // This branch is reached only when id is empty, so the default here is also empty.
            String oldId = sp.getString("device_id", id);
            Core.log("DataStructManager", "DEVICE_ID:" + oldId);
            if (TextUtils.isEmpty(oldId)) {
                return oldId;
            } else {
                try {
                    // If decryption throws, the method logs and returns the field, which is still
                    // null or empty at this point.
                    oldId = AesCrypto.decrypt(cipherKey, oldId);
                    SharedPreferences.Editor editor = sp.edit();
                    // Migrating the decrypted id to the plain key lets later calls skip
                    // decryption.
                    editor.putString("device_id_not_encrypt", oldId);
                    editor.commit();
                } catch (Exception e) {
                    Core.logError("DataStructManager", "getDeviceID error:" + e.toString());
                    return deviceId;
                }
            }
            deviceId = oldId;
            return oldId;
        }

    }

    /**
     * The field is updated even without a context; the id is persisted only under the unencrypted
     * key.
     */
    public void setDeviceId(String id) {
        deviceId = id;
        if (mContext == null) {
            return;
        }
        try {
            SharedPreferences sp = Core.getPrefs(mContext);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("device_id_not_encrypt", deviceId);
            editor.commit();
        } catch (Exception e) {
            Core.logError("DataStructManager", "setDeviceID error:" + e.toString());
        }
    }

    /**
     * Refreshes the IP and saves a snapshot before building the parameter with type 1, so the next
     * report's comparison sees this device info as already stored.
     */
    public DeviceIDParameter getDeviceIdParameter() {
        refreshIp(deviceInfo);
        saveDeviceInfo();
        return new DeviceIDParameter(1, appId, deviceInfo);
    }

    public JSONObject getReportInfo(int otimes, long used, long pv, ArrayList<FullHeader.NetStat> netstat, ArrayList<String> hisevent) {
        // Defaults to an empty DeviceInfo, so a report for an unchanged device carries only the
        // IP.
        DeviceInfo di = new DeviceInfo();
        try {
            DeviceInfo diOld = loadDeviceInfo();
            if (!deviceInfo.equals(diOld)) {
                di = deviceInfo;
                // Saving here makes the next report's comparison see no change, so full device
                // info is sent once per change.
                saveDeviceInfo();
            }

        } catch (Exception e) {
            Core.logError("DataStructManager", "getReportInfo exception: " + e.toString());
        }

        // When di is the shared deviceInfo, this also updates the field used by later calls.
        refreshIp(di);

        String userId = mContext != null ? Core.getUserId(mContext) : "";
        // Reads the deviceId field directly, so it is null until getDeviceId or setDeviceId has
        // run.
        JSONObject json = JsonConverter.buildReport(1, appId, deviceId, this.channel, di, otimes, used, pv, netstat, userId, hisevent);

        return json;
    }

    private void refreshIp(DeviceInfo di) {
        if (di == null) {
            return;
        }
        di.ip = Core.getIp(mContext);
    }

    /**
     * Stored as JSON under "device_info"; nothing is written when toJson returns null.
     */
    private void saveDeviceInfo() {
        if (deviceInfo == null) {
            return;
        }
        String json = "";
        JSONObject jsonObject = JsonConverter.toJson(deviceInfo);

        if (jsonObject != null) {
            json = jsonObject.toString();

            SharedPreferences sp = Core.getPrefs(mContext);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("device_info", json);
            editor.commit();
        }
    }

    /**
     * Returns null when nothing has been stored yet.
     */
    private DeviceInfo loadDeviceInfo() {

        SharedPreferences sp = Core.getPrefs(mContext);
        String json = sp.getString("device_info", "");
        Core.log("DEVICE_INFO", json);
        DeviceInfo deviceInfo = null;
        if (!TextUtils.isEmpty(json)) {
            deviceInfo = JsonConverter.fromJson(json, DeviceInfo.class);
        }

        return deviceInfo;
    }
}
