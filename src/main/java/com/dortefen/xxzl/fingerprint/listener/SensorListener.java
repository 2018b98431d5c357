/*
 * Sensor event listener whose constructor, both callbacks and static clear pass straight into
 * JniLib1682500762 with fixed numbers. It keeps six static string lists and six static long
 * timestamps, one of each per sensor kind, and every instance shares them.
 */
package com.dortefen.xxzl.fingerprint.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.fort.andJni.JniLib1682500762;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorListener implements SensorEventListener {

    /**
     * CopyOnWriteArrayList lets one thread iterate while another adds, without
     * ConcurrentModificationException. Each write copies the whole backing array, so additions get
     * costly as a list grows.
     */
    private static final List<String> dataGravity = new CopyOnWriteArrayList<>();
    private static final List<String> dataAccelerator = new CopyOnWriteArrayList<>();

    private static final List<String> dataMangetic_field = new CopyOnWriteArrayList<>();

    private static final List<String> dataGyroscope = new CopyOnWriteArrayList<>();

    private static final List<String> datalight = new CopyOnWriteArrayList<>();

    private static final List<String> orientation = new CopyOnWriteArrayList<>();

    /**
     * These timestamps are plain static longs, neither volatile nor synchronized, and they start
     * at zero.
     */
    private static long lasttimeGravity = 0L;
    private static long lasttimeAccelerator = 0L;
    private static long lasttimeMangetic_field = 0L;
    private static long lasttimeGyroscope = 0L;
    private static long lasttimelight = 0L;
    private static long lasttimeoritation = 0L;

    public SensorListener() {
        JniLib1682500762.cV(this, 98);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        JniLib1682500762.cV(this, event, 97);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        JniLib1682500762.cV(this, sensor, accuracy, 96);
    }


    public static void clear() {
        JniLib1682500762.cV(99);
    }
}
