package com.dortefen.infosecurity.detector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's identity and build facts. Apps may no longer read the device id or IMSI, so those
 * are empty.
 */
public class DeviceInfoDetector {
    private final Context mContext;

    public DeviceInfoDetector(Context context) {
        mContext = context;
    }

    public boolean hasReadPhoneStatePermission() {
        // Checks the calling process or this app. It does not affect getDeviceId or getImsi, which
        // always give "".
        return mContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public String getDeviceId() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    /** The SIM's operator name, "" without a SIM. */
    public String getProvidersName() {
        // Any failure, such as a missing telephony service, gives "".
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSystemVersion() {
        // Build fields are fixed for the process. Those below are "unknown" when the build does
        // not set them.
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getHardware() {
        return Build.HARDWARE;
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public String getTags() {
        // A comma-separated list, such as "release-keys".
        return Build.TAGS;
    }
}
