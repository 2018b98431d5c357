/*
 * Hardware feature flags, sensor and network interface names, and the lower-cased /proc/cpuinfo
 * text, tagged with the hardware group code.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

import java.util.List;

public class HardwareData extends BaseSecInfoData {
    public boolean hasMultiTouch;
    public boolean hasGPSDevice;
    public boolean hasBlueTooth;
    public boolean hasLightSensor;
    public List<String> sensorList;
    public boolean isSupportTelephony;
    public List<String> wlanInfo;
    public String cpuInfo;

    public HardwareData() {
        super(CollectType.GROUP_CONTROL_HARDWARE.getCode());
    }
}
