/*
 * Holds one process-wide description of the device and business that each report manager copies in
 * its own init. init builds a BaseMsg from the device model, OS version and device id, then stamps
 * the business id on it. setEnvironmentInfo later changes the environment and can overwrite biz
 * and bizcode. Managers that already ran init keep the BaseMsg they built from the earlier values.
 */
package com.zenvelor.report;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenvelor.report.bean.BaseMsg;

public class ReportDataManager {
    /**
     * Defaults to 1 until setEnvironmentInfo changes it.
     */
    private int environment = 1;

    private Context mContext = null;
    private static ReportDataManager instance = null;

    private BaseMsg baseMsg;

    private ReportDataManager() {
    }

    public static ReportDataManager getInstance() {
        if (instance == null) {
            synchronized (ReportDataManager.class) {
                if (null == instance) {
                    instance = new ReportDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Always returns true. If no context has ever been given, the device id falls back to the
     * fixed message in getDeviceId.
     */
    public boolean init(Context context, String biz) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        baseMsg = createBaseMsg();
        baseMsg.biz = biz;
        return true;
    }

    public boolean init(Context context, String biz, String bizcode) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        baseMsg = createBaseMsg();
        baseMsg.biz = biz;
        baseMsg.bizcode = bizcode;
        return true;
    }

    /**
     * Returns null until an init has run; both managers' init methods check this before copying.
     */
    public BaseMsg getBaseMsg() {
        if (baseMsg == null) {
            return null;
        } else {
            return baseMsg;
        }
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironmentInfo(int environment) {
        // Uses "videoapp_test" for both biz and bizcode.
        setEnvironmentInfo(environment, "videoapp_test", "videoapp_test");
    }

    /**
     * Only biz is replaced and bizcode keeps its earlier value; before init there is no BaseMsg to
     * change, but environment is stored either way.
     */
    public void setEnvironmentInfo(int environment, String bizId) {
        this.environment = environment;
        if (baseMsg != null) {
            baseMsg.biz = bizId;
        }
    }

    public void setEnvironmentInfo(int environment, String bizId, String bizCode) {
        this.environment = environment;

        if (baseMsg != null) {
            baseMsg.biz = bizId;
            baseMsg.bizcode = bizCode;
        }
    }

    private BaseMsg createBaseMsg() {
        BaseMsg baseMsg = new BaseMsg();

        baseMsg.os_type = "0";
        baseMsg.device_model = getDeviceModel();
        baseMsg.os_version = getOsVersion();
        baseMsg.device_id = getDeviceId();

        return baseMsg;
    }

    private String getDeviceModel() {
        return android.os.Build.BRAND + " " + android.os.Build.MODEL;
    }

    /**
     * A null mContext makes getContentResolver throw, which lands in the catch and yields the
     * fixed message. When ANDROID_ID is null or equals the one hard-coded value, Build.SERIAL is
     * read by reflection instead.
     */
    private String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (deviceId == null || "9774d56d682e549c".equals(deviceId)) {
                deviceId = android.os.Build.class.getField("SERIAL").get(null).toString();
            }
        } catch (Exception e1) {
            deviceId = "Cannot get unique device id";
        }
        return deviceId;
    }

    private String getOsVersion() {
        return "Android-" + android.os.Build.VERSION.RELEASE;
    }
}
