/*
 * Identifier and build strings for one device, plus whether the phone-state permission was held,
 * tagged with the device group code.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

public class DeviceData extends BaseSecInfoData {
    public boolean readPhonePermission;
    public String deviceId;
    public String phoneNumber;
    public String imsi;
    public String providersName;
    public String systemVersion;
    public String model;
    public String manufacturer;
    public String product;
    public String device;
    public String brand;
    public String hardware;
    public String fingerprint;
    public String tags;

    public DeviceData() {
        super(CollectType.GROUP_CONTROL_DEVICE.getCode());
    }
}
