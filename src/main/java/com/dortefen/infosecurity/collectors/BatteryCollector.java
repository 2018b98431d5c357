/*
 * Turns the battery snapshot from BatteryInfoDetector into a BatteryData record. It takes the app
 * Context from the SecInfoMgr singleton and asks the detector for its key-to-value map. It then
 * copies each entry, looked up by the detector's public key constants, into the matching field. It
 * returns null when no Context is set or the detector gives no map.
 */
package com.dortefen.infosecurity.collectors;

import android.content.Context;

import com.dortefen.infosecurity.SecInfoMgr;
import com.dortefen.infosecurity.data.BatteryData;
import com.dortefen.infosecurity.detector.BatteryInfoDetector;

import java.util.Map;

public class BatteryCollector implements ICollector<BatteryData> {
    @Override
    public BatteryData collect() {
        Context context = SecInfoMgr.getInstance().getContext();
        if (context == null) {
            return null;
        }
        BatteryInfoDetector detector = new BatteryInfoDetector(context);
        Map<String, Object> batteryInfo = detector.getBatteryInfo();
        if (batteryInfo == null || batteryInfo.size() == 0) {
            return null;
        }
        BatteryData data = new BatteryData();
        // These casts unbox the Integer and Boolean values that getBatteryInfo puts under each
        // key. A key missing from the map would make the unboxing throw, so the key constants used
        // here and in the detector must stay in step.
        data.batteryStatus = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_STATUS);
        data.batteryLevel = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_LEVEL);
        data.batteryPlugged = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_PLUGGED);
        data.batteryVoltage = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_VOLTAGE);
        data.batteryHealth = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_HEALTH);
        data.batteryTechnology = (String) batteryInfo.get(BatteryInfoDetector.BATTERY_TECHNOLOGY);
        data.batteryScale = (int) batteryInfo.get(BatteryInfoDetector.BATTERY_SCALE);
        data.batteryPresent = (boolean) batteryInfo.get(BatteryInfoDetector.BATTERY_PRESENT);
        return data;
    }
}
