/*
 * Fills a DeviceData record with identifiers and build strings read through DeviceInfoDetector,
 * using the Context from SecInfoMgr. It returns null when no Context is set, and otherwise makes
 * one detector call per field in a fixed order.
 */
package com.dortefen.infosecurity.collectors;

import android.content.Context;

import com.dortefen.infosecurity.SecInfoMgr;
import com.dortefen.infosecurity.data.DeviceData;
import com.dortefen.infosecurity.detector.DeviceInfoDetector;

public class DeviceCollector implements ICollector<DeviceData> {
    @Override
    public DeviceData collect() {
        Context context = SecInfoMgr.getInstance().getContext();
        if (context == null) {
            return null;
        }
        DeviceInfoDetector detector = new DeviceInfoDetector(context);
        DeviceData data = new DeviceData();
        // The permission flag is read first and stored with the identifiers, but the deviceId and
        // imsi getters are still called whatever it returns.
        data.readPhonePermission = detector.hasReadPhoneStatePermission();
        data.deviceId = detector.getDeviceId();
        data.imsi = detector.getImsi();
        data.providersName = detector.getProvidersName();
        data.systemVersion = detector.getSystemVersion();
        data.model = detector.getModel();
        data.manufacturer = detector.getManufacturer();
        data.product = detector.getProduct();
        data.device = detector.getDevice();
        data.brand = detector.getBrand();
        data.hardware = detector.getHardware();
        data.fingerprint = detector.getFingerprint();
        data.tags = detector.getTags();
        return data;
    }
}
