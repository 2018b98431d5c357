/*
 * Caches SensorManager sensor lists per sensor type in a static concurrent map. Repeated lookups
 * of a type reuse the first stored non-empty list instead of querying again.
 */
package com.dortefen.bangjob.permission;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dortefen.client.framework.utils.CollectionUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  获取所有可用传感器列表
 */
public class SensorProxy {
    public static String TAG = "ASM:HOOK:SensorProxy";

    private static final ConcurrentHashMap<Integer, List<Sensor>> currentSensorHp = new ConcurrentHashMap<>();

    public static List<Sensor> getSensorList(SensorManager sensorManager, int type) {
        LogProxy.e(TAG, "getSensorList");
        List<Sensor> sensorList = currentSensorHp.get(type);
        // A type seen for the first time gives null from the map. When CollectionUtils.isEmpty
        // accepts the cached value, the manager is queried and its result stored, so a type whose
        // stored list is empty is queried again on each call.
        if (CollectionUtils.isEmpty(sensorList)) {
            sensorList = sensorManager.getSensorList(type);
            currentSensorHp.put(type, sensorList);
            return sensorList;
        } else {
            return sensorList;
        }
    }
}
