/*
 * Reads the battery state from the system's sticky battery-changed broadcast and returns it as a
 * map. The map is keyed by the public string constants, which BatteryCollector uses to unpack it.
 * Each call queries afresh; nothing is cached.
 */
package com.dortefen.infosecurity.detector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.HashMap;
import java.util.Map;

public class BatteryInfoDetector {
    public static final String BATTERY_STATUS = "batteryStatus";
    public static final String BATTERY_HEALTH = "batteryHealth";
    public static final String BATTERY_PRESENT = "batteryPresent";
    public static final String BATTERY_LEVEL = "batteryLevel";
    public static final String BATTERY_SCALE = "batteryScale";
    public static final String BATTERY_PLUGGED = "batteryPlugged";
    public static final String BATTERY_VOLTAGE = "batteryVoltage";
    public static final String BATTERY_TECHNOLOGY= "batteryTechnology";

    private Context mContext;

    public BatteryInfoDetector(Context context) {
        mContext = context;
    }

    // 获取手机电池信息
    public Map<String, Object> getBatteryInfo() {

        Map<String, Object> batteryInfo = new HashMap<>();
        IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent. If there is none, the method returns null rather than an
        // empty map.
        Intent batteryInfoIntent = mContext.registerReceiver(null, receiverFilter);
        if (batteryInfoIntent == null) {
            return null;
        }
        // Missing int extras fall back to -1. Level over scale gives the charge share; for
        // example, level 45 with scale 100 is 45%.
        batteryInfo.put(BATTERY_STATUS, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
        batteryInfo.put(BATTERY_HEALTH, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1));
        batteryInfo.put(BATTERY_PRESENT, batteryInfoIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false));
        batteryInfo.put(BATTERY_LEVEL, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        batteryInfo.put(BATTERY_SCALE, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
        batteryInfo.put(BATTERY_PLUGGED, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        batteryInfo.put(BATTERY_VOLTAGE, batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
        // Technology has no default, so the map may hold null under this key.
        batteryInfo.put(BATTERY_TECHNOLOGY, batteryInfoIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        return batteryInfo;
    }
}
