/*
 * Copies feature checks and lists from HardwareInfoDetector into a HardwareData record, using the
 * Context from SecInfoMgr and returning null without one. hasGPSDevice carries the detector's
 * fixed false unchanged.
 */
package com.dortefen.infosecurity.collectors;

import android.content.Context;

import com.dortefen.infosecurity.SecInfoMgr;
import com.dortefen.infosecurity.data.HardwareData;
import com.dortefen.infosecurity.detector.HardwareInfoDetector;

public class HardwareCollector implements ICollector<HardwareData> {
    @Override
    public HardwareData collect() {
        Context context = SecInfoMgr.getInstance().getContext();
        if (context == null) {
            return null;
        }
        HardwareInfoDetector detector = new HardwareInfoDetector(context);
        HardwareData data = new HardwareData();
        data.hasMultiTouch = detector.hasMultiTouch();
        data.hasGPSDevice = detector.hasGPSDevice();
        data.hasBlueTooth = detector.hasBlueTooth();
        data.hasLightSensor = detector.hasLightSensor();
        data.isSupportTelephony = detector.isSupportTelephony();
        // sensorList is null, not an empty list, when the sensor service is unavailable.
        data.sensorList = detector.getSensors();
        data.wlanInfo = detector.getWlanInfo();
        data.cpuInfo = detector.getCpuInfo();
        return data;
    }
}
