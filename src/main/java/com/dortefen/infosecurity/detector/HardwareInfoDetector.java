/*
 * Answers hardware questions for HardwareCollector from the package manager's feature list, the
 * Bluetooth adapter, the sensor service, the network interfaces and /proc/cpuinfo. Each method is
 * independent and queries the system on every call. Most failures are absorbed: caught errors are
 * printed and yield false, a partial list or an empty string, while a missing sensor service
 * yields false or null.
 */
package com.dortefen.infosecurity.detector;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class HardwareInfoDetector {

    private Context mContext;

    public HardwareInfoDetector(Context context) {
        mContext = context;
    }

    // 检查多点触摸功能
    public boolean hasMultiTouch() {
        boolean result = false;
        try {
            result = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 不检测GPS硬件，固定返回false
    public boolean hasGPSDevice() {
        return false;
    }

    // 检测是否有蓝牙
    public boolean hasBlueTooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        // An adapter that exists but reports an empty or null name counts as no Bluetooth.
        return !TextUtils.isEmpty(adapter.getName());
    }

    // 是否存在光线传感器
    public boolean hasLightSensor() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return false;
        }
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }

    /**
     * 获取所有传感器的名称
     */
    public List<String> getSensors() {
        List<String> sensorList = new ArrayList<>();
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            // Returns null rather than an empty list when the sensor service is unavailable, so
            // callers must handle both.
            return null;
        }
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for(Sensor sensor: sensors) {
            sensorList.add(sensor.getName());
        }
        return sensorList;
    }

    // 检测是否支持电话功能
    public boolean isSupportTelephony() {
        // Requires both the telephony feature flag and an activity that resolves a tel: dial
        // intent; a device declaring telephony with no such activity reports false.
        return hasSystemTelephonyFeature() && isSupportResolve();
    }
    private boolean hasSystemTelephonyFeature() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
    private boolean isSupportResolve() {
        Intent localIntent = new Intent();
        localIntent.setData(Uri.parse("tel:" + "123456"));
        localIntent.setAction("android.intent.action.DIAL");
        // resolveActivity returns null when no activity matches both the DIAL action and the tel:
        // data.
        return localIntent.resolveActivity(mContext.getPackageManager()) != null;
    }

    /**
     * 获取所有网络接口的名称
     */
    public List<String> getWlanInfo() {
        List<String> wlanList = new ArrayList<>();
        try {
            // Collects every network interface name, not only wireless ones. On a SocketException,
            // the names gathered so far, possibly none, are returned.
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while(enumeration.hasMoreElements()){
                wlanList.add(enumeration.nextElement().getName());
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return wlanList;
    }

    public String getCpuInfo() {
        String cpuPath = "/proc/cpuinfo";
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            String[] CPU_abi_Address = { "/system/bin/cat", cpuPath };
            ProcessBuilder cpuAbi = new ProcessBuilder(CPU_abi_Address);
            // Reads the file through a /system/bin/cat child process rather than directly, and
            // decodes its output as UTF-8.
            process = cpuAbi.start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so "processor : 0" followed by "BogoMIPS :
                // 38.40" becomes "processor : 0BogoMIPS : 38.40" before lower-casing.
                sb.append(line);
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            try {
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, once the finally block has killed the child and closed
        // the reader.
        return "";
    }

}
