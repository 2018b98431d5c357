/*
 * Holds one battery snapshot tagged with the battery group code; an int field is -1, or
 * batteryPresent false, when the broadcast lacked that extra.
 */
package com.dortefen.infosecurity.data;

import com.dortefen.infosecurity.CollectType;

public class BatteryData extends BaseSecInfoData{
    public int batteryStatus;
    public int batteryLevel;
    public int batteryPlugged;
    public int batteryVoltage;
    public int batteryHealth;
    public String batteryTechnology;
    public int batteryScale;
    public boolean batteryPresent;

    public BatteryData() {
        super(CollectType.GROUP_CONTROL_BATTERY.getCode());
    }
}
